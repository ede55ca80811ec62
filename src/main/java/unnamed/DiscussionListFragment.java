/*
 * Shows a paginated list of discussion questions with a chip header that selects the list mode.
 * onCreate gets the QuestionListViewModel, scoped to the activity under MainActivity and to the
 * fragment elsewhere, plus a fragment-scoped ChipViewModel. onPreload loads the chips and
 * initializes the question model. When the view model emits a refresh event, onViewCreated builds
 * the adapter and wires pull-to-refresh, toolbar padding and the question, chip, pay-alert and
 * error streams. EventBus subscribers update questions that are already listed.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;
import com.evrovan.erudirereader.model.miscellaneous.ChipInfo;
import com.evrovan.erudirereader.model.miscellaneous.ChipItemModel;
import com.evrovan.erudirereader.model.miscellaneous.PostEvent;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.ArrayList;
import java.util.List;
import androidx.lifecycle.ViewModelProvider;
import org.greenrobot.eventbus.Subscribe;
import androidx.databinding.DataBindingUtil;

public class DiscussionListFragment extends BaseFragment{
    public QuestionListViewModel viewModel;
    public ChipViewModel chipViewModel;
    public ListFragmentBinding binding;
    /**
     * Stays null until the first refresh event builds it, which is why onUserUpdated and
     * onQuestionChange check it first.
     */
    public PaginatedModelAdapter<QuestionModel> adapter;

    @Override
    public void onPreload() {

        // The supplier turns the string array into chips and gives each title the placeholder icon
        // at the same index. For example, the third title gets ic_popular. An array longer than
        // five entries makes placeholders.get throw.
        chipViewModel.loadChips(()->{
            ArrayList<String> chips= HelperMethodUtil.toArrayList(requireContext().getResources().getStringArray(R.array.discussion_chip_titles));
            List<Integer> placeholders=new ArrayList<>();
            placeholders.add(R.drawable.ic_access_time_24dp);
            placeholders.add(R.drawable.ic_trending);
            placeholders.add(R.drawable.ic_popular);
            placeholders.add(R.drawable.ic_answered);
            placeholders.add(R.drawable.ic_question);

            ChipInfo chipInfo=new ChipInfo(chips);
            for(int i=0;i<chipInfo.getChipValues().size();i++){
                chipInfo.getChipValues().get(i).setDefaultImagePlaceholder(placeholders.get(i));
            }
            chipInfo.disableQuickMenu();
            return chipInfo;
        });
        viewModel.initialize(null);
    }

    @Override
    public void onUserUpdated(UserEntity prev, UserModel current) {
        if(adapter!=null){
            // Passes the new user as the change payload for every row, from position 0 through
            // getItemCount(), so bound rows can refresh with it.
            adapter.notifyItemRangeChanged(0,adapter.getItemCount(),current);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Under MainActivity the question model is shared at activity scope, so it outlives this
        // fragment; elsewhere it lives and dies with the fragment.
        if(getActivity() instanceof MainActivity){
            viewModel= new ViewModelProvider(requireActivity()).get(QuestionListViewModel.class);
        }else{
            viewModel=new ViewModelProvider(this).get(QuestionListViewModel.class);
        }
        chipViewModel=new ViewModelProvider(this).get(ChipViewModel.class);
        // Outside MainActivity the chips and questions are preloaded right here. Under
        // MainActivity this method does not call onPreload.
        if(!(getActivity() instanceof MainActivity)){
            onPreload();
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup group,  Bundle savedInstanceState) {
        // The layout is inflated without attaching to group, because the fragment manager attaches
        // the returned root view itself.
        binding= DataBindingUtil.inflate(inflater, R.layout.list_item_recyclerview_layout,group,false);
        return binding.getRoot();
    }

    @Subscribe
    public void onNewDiscussion(PostEvent<?> event){
        // Only posts that are questions are forwarded to the view model; other post types arriving
        // on the bus are ignored.
        if(event.getPost() instanceof QuestionModel){
            viewModel.onQuestionSaved((QuestionModel) event.getPost());
        }
    }

    @Subscribe
    public void onQuestionChange(QuestionModel question){
        if(adapter==null){
            return;
        }
        // Questions not already in the adapter are ignored. One marked for deletion is passed to
        // searchItems by its uid; otherwise its row is replaced with the new data.
        if(adapter.items.contains(question)){
            if(question.isMark4Deletion()){
                adapter.searchItems(question.getUid());
            }else{
                adapter.updateItem(question);
            }
        }
    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All list wiring waits for a refresh event. Each new event builds a fresh adapter and
        // registers every observer below again.
        viewModel.getRefreshEvents().observe(getViewLifecycleOwner(),v->{
            AdapterFactory factory=QuestionViewHolder.createAdapterFactory(binding.recyclerView,"Ask a question using the add button");
            // The header row is a ChipListHolder tied to chipViewModel and this fragment's
            // RecyclerView.
            factory.setHeaderCreator((parent,viewType)->
                new ChipListHolder((ChipBinding) DataBindingUtil.inflate(
                        getLayoutInflater(), R.layout.tag_search_layout, parent, false),
                        chipViewModel,
                        getViewLifecycleOwner(),
                        binding.recyclerView,false));
            adapter=factory.build(viewModel.getQuestions(),getViewLifecycleOwner(),QuestionModel.class, new QuestionHolderFactory(this));

            LiveDataBinder.bind(viewModel,getViewLifecycleOwner(),adapter,
                    new QuestionPaginationFactory(this));

            HelperMethodUtil.applySwipeColors(binding.swipeRefresh);
            binding.swipeRefresh.setOnRefreshListener(()->{
                ((DiscussionRepository) viewModel.getRepository()).clearCache();  // a pull reads the questions again
                // Requests a reload from a cleared cache. The second argument is true unless the
                // adapter currently ends in a tail placeholder.
                viewModel.fetchQuestions(false,!adapter.isTailPlaceholder());
            });
            if(requireActivity() instanceof MainActivity){
                ((MainActivity) requireActivity()).getViewModel3().getToolbarVisibility().observe(getViewLifecycleOwner(),visibility-> {
                    // While the toolbar content is visible, the bottom padding equals the toolbar
                    // height; otherwise it is 16 dp, for example 32 px at density 2.
                    adapter.setBottomPadding(visibility.content?getResources().getDimensionPixelOffset(R.dimen.material_toolbar_height):AppUtils.dpToPx(requireContext(),16));
                });
            }

            viewModel.getQuestionEvents().observe(getViewLifecycleOwner(),questionEvent-> {
                if(!questionEvent.handled){
                    QuestionModel question=questionEvent.getContentIfNotHandled();

                    // A question already listed is updated in place. A new one is added at
                    // position 0, and the list scrolls to the top to show it.
                    if(adapter.items.contains(question)){
                        adapter.updateItem(question);
                    }else{
                        adapter.insertItem(0,question);
                        adapter.deferInsert(0,question);
                        adapter.scrollToPosition(0);
                    }
                }

            });
            chipViewModel.getItemClickEvents().observe(getViewLifecycleOwner(),itemClick->{
                // The click content is only checked for null here and is not read through
                // getContentIfNotHandled.
                if(!itemClick.handled && itemClick.content!=null){
                    chipViewModel.onItemClicked();
                }
            });
            chipViewModel.getPayAlertEvents().observe(getViewLifecycleOwner(),payAlert->{
                // Opens the premium flow only for an unhandled alert that carries content.
                if(!payAlert.handled && payAlert.getContentIfNotHandled()!=null){
                    PremiumLauncher.launch(getChildFragmentManager(),getBaseActivity());
                }
            });
            chipViewModel.getChipSelectionEvents().observe(getViewLifecycleOwner(),itemClick->{
                if(itemClick!=null && !itemClick.handled){

                    ChipItemModel selected=itemClick.getContentIfNotHandled();
                    if(selected==null){
                        return;
                    }
                    // Choosing the chip for the current mode does nothing. A different index
                    // switches the mode and refetches; for example, mode 0 with chip index 2 moves
                    // to mode 2.
                    if(viewModel.getMode()==selected.getIndex()){
                        return;
                    }
                    viewModel.setMode(selected.getIndex());
                    viewModel.fetchQuestions(false,true);
                }
            });
            viewModel.getErrorEvents().observe(getViewLifecycleOwner(),errorEvent-> {
                // Each unhandled error message is shown once in the host activity.
                if(!errorEvent.handled){
                    HelperMethodUtil.showMessage(errorEvent.getContentIfNotHandled(),requireActivity());
                }

            });


        });




    }
}

/*
 * Lists a user's posts or comments inside a ProfileFragment, loaded through its own
 * PostListViewModel. Initialization reads the user uid and list type from the arguments, either in
 * onCreate or later through onPreload when hosted by a Profile activity. The adapter, refresh
 * handling, empty state, padding and message observers are all set up only once the view model
 * reports it is initialized. Comment and post update events patch matching items already in the
 * adapter.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.model.feed.remote.FeedPost;
import com.evrovan.erudirereader.model.feed.remote.UserPostModel;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.users.profile.Profile;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import androidx.lifecycle.ViewModelProvider;
import org.greenrobot.eventbus.Subscribe;
import androidx.databinding.DataBindingUtil;

public class PostListFragment extends BaseFragment {
    public ListFragmentBinding binding;
    public PaginatedModelAdapter<FeedPost> adapter;
    public ProfileViewModel parentState;
    public PostListViewModel viewModel;

    /**
     * The keys written here must match those read in onPreload.
     */
    public static Bundle newArguments(String userUid, int type) {
        Bundle bundle = StringUtils2.bundleOf("userUid", userUid);
        bundle.putInt(Constant.Type, type);
        return bundle;
    }

    @Override
    public void onPreload() {
        // requireArguments throws if the fragment was created without the bundle from
        // newArguments.
        viewModel.init(requireArguments().getString("userUid"), requireArguments().getInt(Constant.Type), getResources());
    }

    @Subscribe
    public void onCommentUpdate(CommentModel commentModel) {
        // Uses the adapter built in onViewCreated, so an event arriving before initialization
        // would find it unset.
        AppUtils.applyCommentUpdate(adapter.items, commentModel, new FeedPostObserver(this), getResources());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent fragment must be a ProfileFragment, otherwise the cast throws.
        parentState = ((ProfileFragment) requireParentFragment()).getViewModel();
        viewModel = new ViewModelProvider(this).get(PostListViewModel.class);
        // Inside a Profile activity, loading is left to a later onPreload call instead of starting
        // now.
        if (!(getActivity() instanceof Profile)) {
            onPreload();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.list_item_recyclerview_layout, container, false);
        return binding.getRoot();
    }

    @Subscribe
    public void onFeedUpdate(UserPostModel userPostModel) {
        AppUtils.applyPostUpdate(adapter.items, userPostModel, new FeedPostObserver(this), getResources());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each emission of the initialized value builds a fresh adapter and registers new
        // observers on the view lifecycle.
        viewModel.getInitialized().observe(getViewLifecycleOwner(), result -> {
            HelperMethodUtil.applySwipeColors(binding.swipeRefresh);
            // The second argument is true only when the adapter's tail is not a placeholder.
            binding.swipeRefresh.setOnRefreshListener(() -> viewModel.refresh(false, !adapter.isTailPlaceholder()));
            AdapterFactory<FeedPost> adapterFactory = AppUtils.createFeedAdapter(binding.recyclerView, null, new FeedPresenterProxy(this));

            viewModel.getListType();
            // Shows the preview post layout with a count of 120 while content is loading.
            adapterFactory.setPreviewLayout(R.layout.preview_post_layout, 120, false);
            adapter = adapterFactory.build(viewModel.getPosts(), getViewLifecycleOwner(), FeedPost.class, new FeedItemListener(this));

            LiveDataBinder.bind(viewModel, getViewLifecycleOwner(), adapter, new StopRefreshTask(this));

            // List type 3 shows the posts empty state; every other type shows the comments
            // wording.
            if (viewModel.getListType() == 3) {
                adapter.emptyStateHelper.title = "No Posts";
                adapter.emptyStateHelper.icon = R.drawable.ic_feed;
                adapter.emptyStateHelper.message = "No post available at the moment";
            } else {
                adapter.emptyStateHelper.title = "No Comments";
                adapter.emptyStateHelper.icon = R.drawable.comment;
                adapter.emptyStateHelper.message = "No comments available at the moment";

            }

            if (requireActivity() instanceof MainActivity) {
                ((MainActivity) requireActivity()).getViewModel3().getContentShown().observe(getViewLifecycleOwner(), contentShown -> {
                    // When the main activity shows its content, the bottom padding grows to a
                    // toolbar height so the last item is not covered; otherwise 16dp is used.
                    adapter.setBottomPadding(contentShown.content.booleanValue() ? getResources().getDimensionPixelOffset(R.dimen.material_toolbar_height) : AppUtils.dpToPx(requireContext(), 16));
                });
            }

            viewModel.getMessageEvent().observe(getViewLifecycleOwner(), onAdapterItemLongClickCallback -> {
                if (!onAdapterItemLongClickCallback.handled) {
                    HelperMethodUtil.showMessage(onAdapterItemLongClickCallback.getContentIfNotHandled(), binding.container);
                }
            });
        });
    }
}

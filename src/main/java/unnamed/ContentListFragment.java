package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.users.profile.Profile;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

/**
 * One user's books, insights or discussion questions (the type is the collection: "Books", "Insights"
 * or "DiscussionQA"), as a tab of the profile's pager; ContentListViewModel loads them page by page.
 */
public class ContentListFragment extends BaseFragment {
    public ListFragmentBinding binding;
    public ContentListViewModel viewModel;
    public PaginatedModelAdapter<BaseFirestoreModel> adapter;

    public static Bundle newArguments(String type, String userUid) {
        Bundle bundle = StringUtils2.bundleOf("userUid", userUid);
        bundle.putString(Constant.Type, type);
        return bundle;
    }

    @Override
    public void onPreload() {
        viewModel.init(requireArguments().getString(Constant.Type), requireArguments().getString("userUid"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(ContentListViewModel.class);
        // In the profile the shown tab is loaded when the profile asks (onPreload), as its other lists.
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

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String type = requireArguments().getString(Constant.Type);
        AdapterFactory<BaseFirestoreModel> factory = new AdapterFactory<>(binding.recyclerView,
                (parent, viewType, listAdapter) -> createHolder(type, parent, viewType, listAdapter));
        factory.setPreviewLayout(R.layout.preview_post_layout, 120, false);
        Class modelClass = "Books".equals(type) ? BooksModel.class
                : "Insights".equals(type) ? TopicsModel.class : QuestionModel.class;
        adapter = factory.build((java.util.List) viewModel.getItems(), getViewLifecycleOwner(), modelClass,
                new PaginatedModelAdapter.ErrorListener() {
                    @Override
                    public void onRetry() {
                        viewModel.load(true, false);
                    }

                    @Override
                    public void onMessage(String message) {
                        viewModel.postMessage(message);
                    }

                    @Override
                    public void onStateChanged(boolean enableProgress) {
                        viewModel.load(false, true);
                    }
                });
        LiveDataBinder.bind(viewModel, getViewLifecycleOwner(), adapter, new AsyncTask2<Void>() {
            @Override
            public void onComplete() {
                binding.swipeRefresh.setRefreshing(false);
            }
        });

        HelperMethodUtil.applySwipeColors(binding.swipeRefresh);
        binding.swipeRefresh.setOnRefreshListener(() -> viewModel.load(false, true));
    }

    /** A book card, an insight (topic) card or a question row, as the other lists of each type show them. */
    public final BaseBindingHolder<?> createHolder(String type, ViewGroup parent, int viewType,
                                                   PaginatedModelAdapter<BaseFirestoreModel> listAdapter) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if ("Books".equals(type)) {
            return new BookViewHolder((BookCardBinding) DataBindingUtil.inflate(inflater, R.layout.book_item_layout, parent, false),
                    listAdapter, true, viewType);
        }
        if ("Insights".equals(type)) {
            return new TopicViewHolder((TopicItemLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.topic_item_layout, parent, false),
                    listAdapter, false, true);
        }
        return new QuestionViewHolder((QuestionItemBinding) DataBindingUtil.inflate(inflater, R.layout.discussion_listitem_layout, parent, false),
                listAdapter, null);
    }
}

/*
 * Turns a type string and a user uid from the fragment's arguments into a paged list: onCreate
 * hands both to a ContentListViewModel, and onViewCreated builds a PaginatedModelAdapter over the
 * view model's items. Both the row holder and the model class are chosen from the same type
 * string. Pull-to-refresh, the adapter's error listener and retry all reload through
 * viewModel.load. PagingBinder links the view model to the adapter for the view's lifetime and
 * stops the refresh spinner when a load completes.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;


/**
 * One user's content of one kind (ContentListViewModel), page by page: "Books" (book cards), "Insights"
 * (topic cards) or "DiscussionQA" (question rows), as a profile tab or a page of the Paths tab.
 */
public class ContentListFragment extends BaseFragment {
    /**
     * Bundle key for the uid of the user whose content is listed; onCreate reads it back under the
     * same key.
     */
    public static final String USER_UID = "userUid";

    public ListItemRecyclerviewBinding binding;
    public ContentListViewModel viewModel;

    /**
     * Builds the arguments that onCreate reads with requireArguments, which throws if the fragment
     * was created without them.
     */
    public static Bundle newArguments(String type, String userUid) {
        Bundle bundle = new Bundle();
        bundle.putString(Constant.Type, type);
        bundle.putString(USER_UID, userUid);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider is scoped to this fragment, so the same view model instance survives
        // configuration changes, and init runs again on each onCreate with the same arguments.
        viewModel = new ViewModelProvider(this).get(ContentListViewModel.class);
        viewModel.init(requireArguments().getString(Constant.Type), requireArguments().getString(USER_UID));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.list_item_recyclerview_layout, container, false);
        return binding.getRoot();
    }

    /**
     * Only "Insights" and "DiscussionQA" are matched, so "Books" and any other type fall to
     * BooksModel; the holder switch in onViewCreated uses the same cases, keeping row layout and
     * model class in step.
     */
    public Class<? extends BaseFirestoreModel> getModelClass() {
        switch (viewModel.getType()) {
            case "Insights":
                return TopicsModel.class;
            case "DiscussionQA":
                return QuestionModel.class;
            default:
                return BooksModel.class;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        HelperMethodUtil.applySwipeColors(binding.swipeRefresh);
        // A pull-to-refresh always reloads from the start (loadMore false) instead of appending a
        // page.
        binding.swipeRefresh.setOnRefreshListener(() -> viewModel.load(false, true));

        // A new content type needs a case here and in getModelClass, or its rows would be bound as
        // book cards.
        AdapterFactory factory = new AdapterFactory<>(binding.recyclerView, (parent, viewType, adapter) -> {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewModel.getType()) {
                case "Insights":
                    return new TopicViewHolder(DataBindingUtil.inflate(inflater, R.layout.topic_item_layout, parent, false), adapter, false, false);
                case "DiscussionQA":
                    return new QuestionViewHolder(DataBindingUtil.inflate(inflater, R.layout.discussion_listitem_layout, parent, false), adapter, null);
                default:
                    return new BookItemViewHolder(ContentListFragment.this, DataBindingUtil.inflate(inflater, R.layout.book_item_wide, parent, false));
            }
        });
        // The empty state goes on the factory's config before build is called.
        factory.config.emptyState = new EmptyStateInfo("Nothing here", "Nothing has been published yet", R.drawable.ic_book_stack);
        PaginatedModelAdapter adapter = factory.build(viewModel.getItems(), getViewLifecycleOwner(), getModelClass(),
                new PaginatedModelAdapter.ErrorListener() {
                    @Override
                    public void onStateChanged(boolean loadMore) {
                        viewModel.load(loadMore, true);
                    }

                    @Override
                    public void onMessage(@NonNull String message) {
                        HelperMethodUtil.showSnackbar(message, binding.getRoot());
                    }

                    @Override
                    public void onRetry() {
                        // Retries the first page while nothing is loaded and the next page
                        // otherwise; for example, with 20 items shown a failed retry asks for
                        // more.
                        viewModel.load(!viewModel.getItems().isEmpty(), true);
                    }
                });
        // onComplete clears the spinner started by the refresh listener above.
        PagingBinder.bind(viewModel, getViewLifecycleOwner(), adapter, new LoadListener<Void>() {
            @Override
            public void onComplete() {
                binding.swipeRefresh.setRefreshing(false);
            }
        });
    }
}

/*
 * Hosts the Home feed list. onCreate initialises a HomeFeedViewModel for the current user.
 * onViewCreated builds a paginated adapter over the view model's posts through
 * AppUtils.createFeedAdapter, and routes swipe refresh, retry, state changes and load completion
 * to the view model and the spinner. Upload events either rebind the row holding that post or
 * insert it at the top. As the PostActionHandler, the fragment gives feed rows the view model,
 * screen opening through the parent fragment, and post removal.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.feed.remote.FeedPost;
import com.evrovan.erudirereader.model.feed.remote.UserPostModel;
import com.evrovan.erudirereader.model.miscellaneous.PostUploadEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * The Home tab's root page (HomeFragment): the signed-in reader's feed, shown with the feed rows
 * (AppUtils.createFeedAdapter); the rows open screens in the Home tab. The reader's own post, as
 * FeedRepository.createPost uploads it, leads the feed with its upload state (spinner, retry).
 */
public class HomeFeedFragment extends BaseFragment implements PostActionHandler {
    public ListFragmentBinding binding;
    public PaginatedModelAdapter<FeedPost> adapter;
    public HomeFeedViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(HomeFeedViewModel.class);
        viewModel.init(Erudire.getCurrentUserId(), 0, getResources());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.list_item_recyclerview_layout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        com.evrovan.erudirereader.utilities.HelperMethodUtil.applySwipeColors(binding.swipeRefresh);
        // Swipe passes false, plus whether the adapter is not showing its tail placeholder; the
        // listener below passes its own arguments for retry and state changes.
        binding.swipeRefresh.setOnRefreshListener(() -> viewModel.refresh(false, !adapter.isTailPlaceholder()));
        AdapterFactory<FeedPost> adapterFactory = AppUtils.createFeedAdapter(binding.recyclerView, null, this);
        adapterFactory.setPreviewLayout(R.layout.preview_post_layout, 120, false);
        // The three refresh paths differ only in their arguments: retry passes whether rows exist
        // and false; a state change passes its progress flag and true; swipe is handled above.
        adapter = adapterFactory.build(viewModel.getPosts(), getViewLifecycleOwner(), FeedPost.class, new PaginatedModelAdapter.ErrorListener() {
            @Override
            public void onRetry() {
                // Reads the adapter field, which is assigned only once build returns.
                viewModel.refresh(adapter.hasItems(), false);
            }

            @Override
            public void onMessage(String message) {
                viewModel.postMessage(message);
            }

            @Override
            public void onStateChanged(boolean enableProgress) {
                viewModel.refresh(enableProgress, true);
            }
        });
        // Texts and icon shown by the adapter's empty state when the feed has no posts.
        adapter.emptyStateHelper.title = "No Posts";
        adapter.emptyStateHelper.icon = R.drawable.ic_feed;
        adapter.emptyStateHelper.message = "No post available at the moment";
        // Stops the swipe refresh spinner when LiveDataBinder reports that a load has completed.
        LiveDataBinder.bind(viewModel, getViewLifecycleOwner(), adapter, new LoadListener<Void>() {
            @Override
            public void onComplete() {
                binding.swipeRefresh.setRefreshing(false);
            }
        });
    }

    /** The post's row is bound again with its upload state; a post not yet shown goes to the top. */
    @Subscribe
    public void onPostUpload(PostUploadEvent<UserPostModel> event) {
        // The state is set on the post object itself, so the row holding it shows the new state
        // when rebound.
        event.getPost().setUploadState(event.getUploadState());
        // Rows are matched by identity (==) between a row's reference and the event's post; an
        // equal but different object won't match and leads to an insert instead.
        for (int i = 0; i < adapter.items.size(); i++)
            if (adapter.items.get(i).getReference() == event.getPost()) {
                // offsetForHeader turns the item index into an adapter position, allowing for a
                // header row.
                adapter.notifyItemChanged(adapter.offsetForHeader(i));
                return;
            }
        // An unmatched post is wrapped in a new FeedPost and inserted at item index 0, leading the
        // feed.
        adapter.insertItem(0, new FeedPost(event.getPost(), getResources()));
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public FeedPostActions getFeedViewModel() {
        return viewModel;
    }

    /**
     * requireParentFragment throws IllegalStateException when there is no parent fragment, and the
     * cast throws ClassCastException unless the parent implements MainToolbarListener.
     */
    @Override
    public void openFragment(Class<? extends BaseFragment> screen, Object data) {
        ((MainToolbarListener) requireParentFragment()).onMainToolbarEvent(screen, data);
    }

    @Override
    public void removePost(FeedPost post) {
        // The row to remove is found with indexOf, which returns the first entry equal to the
        // post.
        adapter.removeItemAt(adapter.items.indexOf(post));
    }
}

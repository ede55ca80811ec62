package unnamed;

import com.evrovan.erudirereader.model.feed.remote.FeedPost;

/**
 * Adapts PostListFragment to PostActionHandler: events go to its parentState, posts to its
 * adapter, tracking to its viewModel.
 */
public class FeedPresenterProxy implements PostActionHandler {

    public final PostListFragment host;

    public FeedPresenterProxy(PostListFragment host) {
        this.host = host;
     }

    @Override
    public void postEvent(Class<? extends BaseFragment> screen, Object data) {
        host.parentState.dispatch(screen, data);
    }

    @Override
    public BaseFragment getScreen() {
        return host;
    }

    @Override
    public TaskOwner2 getTracker() {
        return host.viewModel;
    }

    @Override
    public void sendPost(FeedPost feedPost) {
        host.adapter.handlePost(feedPost);
    }
}

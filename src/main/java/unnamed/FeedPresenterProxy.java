/*
 * Adapts a PostListFragment to PostActionHandler: it forwards navigation to the fragment's parent
 * state, exposes the fragment and its view model, and removes posts from its adapter.
 */
package unnamed;

import com.evrovan.erudirereader.model.feed.remote.FeedPost;

public class FeedPresenterProxy implements PostActionHandler {

    public final PostListFragment host;

    public FeedPresenterProxy(PostListFragment host) {
        this.host = host;
     }

    @Override
    public void openFragment(Class<? extends BaseFragment> screen, Object data) {
        host.parentState.navigateTo(screen, data);
    }

    @Override
    public BaseFragment getFragment() {
        return host;
    }

    @Override
    public FeedPostActions getFeedViewModel() {
        return host.viewModel;
    }

    @Override
    public void removePost(FeedPost feedPost) {
        // indexOf returns -1 when the post is not in the adapter's items, and that -1 is passed to
        // removeItemAt unchanged.
        host.adapter.removeItemAt(host.adapter.items.indexOf(feedPost));
    }
}

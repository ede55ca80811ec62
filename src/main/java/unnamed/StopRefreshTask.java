/*
 * When loading completes, turns off the host PostListFragment's swipe-refresh indicator.
 */
package unnamed;

public class StopRefreshTask extends LoadListener<Void> {

    public final PostListFragment host;

    public StopRefreshTask(PostListFragment host) {
        this.host = host;
    }

    @Override
    public void onComplete() {
        host.binding.swipeRefresh.setRefreshing(false);
    }

}

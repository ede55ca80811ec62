/*
 * When a load finishes, this callback stops the swipe-refresh spinner of the owning FeedFragment.
 */
package unnamed;

public class RefreshCallback extends LoadListener<Void> {

    public final FeedFragment parent;

    public RefreshCallback(FeedFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete() {
        this.parent.binding.swipeRefresh.setRefreshing(false);
    }
}

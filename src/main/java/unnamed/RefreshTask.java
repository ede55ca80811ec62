/*
 * Load listener that stops the owning feed fragment's pull-to-refresh spinner once loading
 * completes.
 */
package unnamed;

public class RefreshTask extends LoadListener<Void> {


    public final FeedFragment owner;

    public RefreshTask(final FeedFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        owner.binding.swipeRefresh.setRefreshing(false);
    }
}

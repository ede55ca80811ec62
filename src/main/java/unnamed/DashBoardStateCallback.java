package unnamed;

/**
 * Stops the dashboard list's pull-to-refresh spinner once a load has ended.
 */
public class DashBoardStateCallback extends LoadListener<Void> {
    public final FeedDashBoardFragment fragment;

    public DashBoardStateCallback(FeedDashBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        fragment.binding.swipeRefresh.setRefreshing(false);
    }
}

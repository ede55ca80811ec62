package unnamed;

/**
 * Ends the insight list's refresh once a load is done.
 */
public class InsightsSearchListener extends LoadListener<Void> {
    public final InsightsFragment fragment;

    public InsightsSearchListener(InsightsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        fragment.binding.swipeRefresh.setRefreshing(false);
    }
}

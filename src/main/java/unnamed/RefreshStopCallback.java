package unnamed;

public class RefreshStopCallback extends LoadListener<Void> {
    public final InsightListFragment owner;

    public RefreshStopCallback(InsightListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        owner.binding.swipeRefresh.setRefreshing(false);
    }
}

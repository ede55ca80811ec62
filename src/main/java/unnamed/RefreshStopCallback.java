package unnamed;

public class RefreshStopCallback extends AsyncTask2<Void> {
    public final InsightListFragment owner;

    public RefreshStopCallback(InsightListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        owner.binding.swipeRefresh.setRefreshing(false);
    }
}

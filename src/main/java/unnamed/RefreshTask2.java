package unnamed;

public class RefreshTask2 extends AsyncTask2<Void> {

    public final ReportFragment owner;

    public RefreshTask2(ReportFragment owner) {
        this.owner = owner;
    }

    /**
     * Stops the owner's refresh indicator once the task succeeds.
     */
    @Override
    public void onSuccess() {
        owner.binding.refreshLayout.setRefreshing(false);
    }
}

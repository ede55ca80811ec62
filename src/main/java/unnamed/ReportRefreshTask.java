/*
 * On a successful load, turns off the refreshing indicator of the owner fragment's refreshLayout.
 */
package unnamed;

public class ReportRefreshTask extends LoadListener<Void> {

    public final ReportFragment owner;

    public ReportRefreshTask(ReportFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        owner.binding.refreshLayout.setRefreshing(false);
    }
}

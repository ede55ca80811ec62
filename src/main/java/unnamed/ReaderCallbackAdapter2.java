/*
 * Passes paginated-list events to the host's controller: loading state, error messages, and retry,
 * which reloads the pager's current page.
 */
package unnamed;

public class ReaderCallbackAdapter2 implements PaginatedModelAdapter.ErrorListener {

    public final ReaderHost host;

    public ReaderCallbackAdapter2(ReaderHost host) {
        this.host = host;
    }

    @Override
    public void onStateChanged(boolean loading) {
        host.controller().setLoading(loading, true);
    }

    @Override
    public void onMessage(String message) {
        host.controller().showError(message);
    }

    @Override
    public void onRetry() {
        host.controller().loadPage(host.pager.currentPage(), true);
    }
}

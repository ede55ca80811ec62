package unnamed;

/**
 * The insight list's (InsightListFragment) paging: a retry and the error row's load ask the
 * topics again; a message is shown on the list.
 */
public class InsightListAdapterCallback implements PaginatedModelAdapter.ErrorListener {
    public final InsightListFragment fragment;

    public InsightListAdapterCallback(InsightListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.viewModel.loadTopics(false, false);
    }

    @Override
    public void onMessage(String message) {
        fragment.viewModel.postMessage(message);
    }

    @Override
    public void onStateChanged(boolean enableProgress) {
        fragment.viewModel.loadTopics(false, true);
    }
}

package unnamed;

/**
 * The insights tab's (InsightsFragment) paging: a retry loads the list again, the error row's load
 * refreshes it; a message is shown on the list.
 */
public class TopicClickListener implements PaginatedModelAdapter.ErrorListener {
    public final InsightsFragment fragment;

    public TopicClickListener(InsightsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.insightViewModel.loadInsights(false, false);
    }

    @Override
    public void onMessage(String message) {
        fragment.insightViewModel.postMessage(message);
    }

    @Override
    public void onStateChanged(boolean enableProgress) {
        fragment.insightViewModel.loadInsights(false, true);
    }
}

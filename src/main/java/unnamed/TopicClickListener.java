package unnamed;

/**
 * The insights tab's (InsightsFragment) paging: the end of the list asks for the next page, the
 * error row's load refreshes it; a message is shown on the list.
 */
public class TopicClickListener implements PaginatedModelAdapter.ErrorListener {
    public final InsightsFragment fragment;

    public TopicClickListener(InsightsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.insightViewModel.loadInsights(true, false);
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

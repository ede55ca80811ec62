package unnamed;

/**
 * What the dashboard list's adapter asks of its fragment (FeedDashBoardFragment): load the next
 * page, retry a failed one, show a message.
 */
public class DashBoardItemCallback implements PaginatedModelAdapter.ErrorListener {
    public final FeedDashBoardFragment fragment;

    public DashBoardItemCallback(FeedDashBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(boolean isLoading) {
        fragment.viewModel.refresh(isLoading, true);
    }

    @Override
    public void onMessage(String message) {
        fragment.viewModel.postMessage(message);
    }

    @Override
    public void onRetry() {
        fragment.viewModel.refresh(fragment.adapter.items.isEmpty(), true);
    }
}

package unnamed;

/**
 * What a comment list's adapter asks of its controller: the next page, a retry, a message.
 */
public class CommentLoadCallback implements PaginatedModelAdapter.ErrorListener {
    public final CommentAdapterController controller;

    public CommentLoadCallback(CommentAdapterController controller) {
        this.controller = controller;
    }

    @Override
    public void onStateChanged(boolean isLoading) {
        controller.viewModel.refreshComments(false, false, true);
    }

    @Override
    public void onMessage(String message) {
        controller.viewModel.postMessage(message);
    }

    @Override
    public void onRetry() {
        controller.viewModel.refreshComments(false, controller.adapter.items.isEmpty(), true);
    }
}

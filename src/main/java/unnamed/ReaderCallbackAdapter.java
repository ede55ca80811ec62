/*
 * Forwards paginated-model error-listener callbacks to the presenter's view, turning them into
 * loading-indicator updates and shown messages.
 */
package unnamed;

public class ReaderCallbackAdapter implements PaginatedModelAdapter.ErrorListener {

    public final ReaderPresenter readerPresenter;

    public ReaderCallbackAdapter(ReaderPresenter presenter) {
        this.readerPresenter = presenter;
    }

    @Override
    public void onStateChanged(boolean isLoading) {
        readerPresenter.view.setLoading(isLoading, true);
    }

    @Override
    public void onMessage(String message) {
        readerPresenter.view.showMessage(message);
    }

    @Override
    public void onRetry() {
        // On retry the indicator follows the model's current loading state instead of a value
        // passed in.
        readerPresenter.view.setLoading(readerPresenter.model.isLoading(), true);
    }
}

/*
 * Forwards paginated-list events to the BooksFragment's view model: state changes and retries
 * reload the home data, and messages are shown.
 */
package unnamed;

public class PresenterCallbackAdapter implements PaginatedModelAdapter.ErrorListener {
    public final BooksFragment presenter;

    public PresenterCallbackAdapter(BooksFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStateChanged(boolean refreshing) {
        this.presenter.booksViewModel.loadHome(refreshing, true);
    }

    @Override
    public void onMessage(String message) {
        this.presenter.booksViewModel.showMessage(message);
    }

    @Override
    public void onRetry() {
        // On retry, the refreshing flag is whether the books adapter already has items.
        this.presenter.booksViewModel.loadHome(this.presenter.booksAdapter.hasItems(), true);
    }
}

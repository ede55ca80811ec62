/*
 * Relays a paginated list's events to the FeedFragment's view model. State changes and retries
 * update the empty-state helper from whether the list has items; messages are shown by the view
 * model.
 */
package unnamed;

public class RelatedBooksListCallbacks implements PaginatedModelAdapter.ErrorListener {
    public final FeedFragment presenter;

    public RelatedBooksListCallbacks(FeedFragment feedFragment) {
        this.presenter = feedFragment;
    }

    @Override
    public void onStateChanged(boolean hasItems) {
        presenter.getViewModel().getEmptyStateHelper(presenter.getBaseActivity()).update(hasItems, true);
    }

    @Override
    public void onMessage(String msg) {
        presenter.getViewModel().showMessage(msg);
    }

    @Override
    public void onRetry() {
        // A retry takes the book adapter's current item state, since no value comes with the call.
        presenter.getViewModel().getEmptyStateHelper(presenter.getBaseActivity()).update(presenter.getBookAdapter().hasItems(), true);
    }
}

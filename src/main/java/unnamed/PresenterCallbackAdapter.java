package unnamed;

/**
 * Forwards paging events to the presenter's adapter.
 */
public class PresenterCallbackAdapter implements PaginatedModelAdapter.ErrorListener {
    public final ListPresenter presenter;

    public PresenterCallbackAdapter(ListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStateChanged(boolean refreshing) {
        this.presenter.adapter.setRefreshing(refreshing, true);
    }

    @Override
    public void onMessage(String message) {
        this.presenter.adapter.showErrorMessage(message);
    }

    @Override
    public void onRetry() {
        // A retry shows the refresh indicator only while paging is enabled.
        this.presenter.adapter.setRefreshing(this.presenter.paging.isEnabled(), true);
    }
}

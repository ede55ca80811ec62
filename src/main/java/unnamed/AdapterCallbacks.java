package unnamed;

/**
 * The list events of BookListFragment's adapter: the end of the list asks for the next page, a
 * message is shown on the screen.
 */
public class AdapterCallbacks implements PaginatedModelAdapter.ErrorListener {
    public final BookListFragment fragment;

    public AdapterCallbacks(BookListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.viewModel.loadBooks(true, true);
    }

    @Override
    public void onMessage(String message) {
        fragment.viewModel.showMessage(message);
    }

    @Override
    public void onStateChanged(boolean enableProgress) {
        fragment.binding.swipeRefresh.setEnabled(!enableProgress);
    }
}

package unnamed;

/**
 * Ends BookListFragment's pull-to-refresh spinner once a load has been shown.
 */
public class SearchResultsListener extends LoadListener {
    public final BookListFragment fragment;

    public SearchResultsListener(BookListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        fragment.binding.swipeRefresh.setRefreshing(false);
    }
}

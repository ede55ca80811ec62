package unnamed;

/**
 * Stops the books list's refresh indicator once a load has been applied.
 */
public class BooksLoadCallback extends LoadListener<Void> {

    public final BooksFragment parent;

    public BooksLoadCallback(BooksFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete() {
        this.parent.binding.swipeRefresh.setRefreshing(false);
    }
}

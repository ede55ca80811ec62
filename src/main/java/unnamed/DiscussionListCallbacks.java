package unnamed;

/**
 * The discussions list of a book's details page: a page request or a retry loads the book's
 * discussions again, and its messages go to the page.
 */
public class DiscussionListCallbacks implements PaginatedModelAdapter.ErrorListener {
    public final FeedFragment owner;

    public DiscussionListCallbacks(FeedFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRetry() {
        owner.getViewModel().getDiscussions(owner.getBaseActivity()).load(true, false);
    }

    @Override
    public void onMessage(String message) {
        owner.getViewModel().showMessage(message);
    }

    @Override
    public void onStateChanged(boolean loadMore) {
        owner.getViewModel().getDiscussions(owner.getBaseActivity()).load(loadMore, true);
    }
}

package unnamed;

/**
 * A load of a book's discussions ended: the panel's pull-to-refresh spinner stops.
 */
public class DiscussionRefreshTask extends LoadListener<Void> {
    public final FeedFragment owner;

    public DiscussionRefreshTask(FeedFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        owner.binding.discussionRefresh.setRefreshing(false);
    }
}

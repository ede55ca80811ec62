package unnamed;

/**
 * A question list load has ended: the pull-to-refresh spinner stops.
 */
public class QuestionPaginationFactory extends LoadListener<Void> {

    public final DiscussionListFragment fragment;

    public QuestionPaginationFactory(DiscussionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        fragment.binding.swipeRefresh.setRefreshing(false);
    }
}

package unnamed;

/**
 * Ends the people list's pull-to-refresh once a load is done.
 */
public class SearchResultListener extends LoadListener<Void> {
    public final FindFriendsFragment fragment;

    public SearchResultListener(FindFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        fragment.binding.swipeRefresh.setRefreshing(false);
    }
}

package unnamed;

/**
 * Ends the Facebook friends list's refresh once a load is done.
 */
public class FriendsSearchListener extends LoadListener<Void> {
    public final FacebookFriendsFragment fragment;

    public FriendsSearchListener(FacebookFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        fragment.binding.swipeRefresh.setRefreshing(false);
    }
}

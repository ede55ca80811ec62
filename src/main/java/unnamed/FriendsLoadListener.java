package unnamed;

/**
 * The Facebook friends list's paging: a retry asks again; messages go to the view model.
 */
public class FriendsLoadListener implements PaginatedModelAdapter.ErrorListener {
    public final FacebookFriendsFragment fragment;

    public FriendsLoadListener(FacebookFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.viewModel.loadFriends();
    }

    @Override
    public void onMessage(String message) {
        fragment.viewModel.showError(message);
    }

    @Override
    public void onStateChanged(boolean enableProgress) {
    }
}

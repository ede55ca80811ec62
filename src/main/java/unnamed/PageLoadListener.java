package unnamed;

/**
 * The people list's paging: more is loaded on request, a retry loads again, messages go to the
 * view model.
 */
public class PageLoadListener implements PaginatedModelAdapter.ErrorListener {
    public final FindFriendsFragment fragment;

    public PageLoadListener(FindFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.getViewModel().refresh(true);
    }

    @Override
    public void onMessage(String message) {
        fragment.getViewModel().showMessage(message);
    }

    @Override
    public void onStateChanged(boolean enableProgress) {
        if (enableProgress) fragment.getViewModel().refresh(false);
    }
}

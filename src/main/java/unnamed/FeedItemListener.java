package unnamed;

/**
 * What a profile's post list adapter asks of its fragment (PostListFragment): load the next page,
 * retry a failed one, show a message.
 */
public class FeedItemListener implements PaginatedModelAdapter.ErrorListener {
    public final PostListFragment fragment;

    public FeedItemListener(PostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(boolean isLoading) {
        fragment.viewModel.refresh(isLoading, true);
    }

    @Override
    public void onMessage(String message) {
        fragment.viewModel.postMessage(message);
    }

    @Override
    public void onRetry() {
        fragment.viewModel.refresh(fragment.adapter.hasItems(), false);
    }
}

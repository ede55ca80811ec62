package unnamed;

/**
 * The list events of TrashFragment's adapter: a retry reloads the list, a message goes to the chapter
 * manager, and the refresh gesture is off while the adapter shows its own progress.
 */
public class TrashListListener implements PaginatedModelAdapter.ErrorListener {
    public final TrashFragment fragment;

    public TrashListListener(TrashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        if (fragment.refreshListener != null) {
            fragment.refreshListener.onRefresh();
        }
    }

    @Override
    public void onMessage(String message) {
        fragment.viewModel.showMessage(message);
    }

    @Override
    public void onStateChanged(boolean enableProgress) {
        fragment.binding.refreshLayout.setEnabled(!enableProgress);
    }
}

package unnamed;

/**
 * The awards list's paging: a retry loads the awards again; messages go to the view model.
 */
public class AwardItemListener implements PaginatedModelAdapter.ErrorListener {
    public final AwardListFragment fragment;

    public AwardItemListener(AwardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.viewModel.loadAwards();
    }

    @Override
    public void onMessage(String message) {
        fragment.viewModel.showError(message);
    }

    @Override
    public void onStateChanged(boolean enableProgress) {
    }
}

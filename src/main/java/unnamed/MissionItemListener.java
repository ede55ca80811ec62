package unnamed;

/**
 * The missions list's paging: a retry or a new state loads the missions again, and messages go
 * to the page's message.
 */
public class MissionItemListener implements PaginatedModelAdapter.ErrorListener {
    public final MissionFragment fragment;

    public MissionItemListener(MissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.viewModel.loadMissions();
    }

    @Override
    public void onMessage(String message) {
        fragment.viewModel.showMessage(message);
    }

    @Override
    public void onStateChanged(boolean enableProgress) {
        if (enableProgress) fragment.viewModel.loadMissions();
    }
}

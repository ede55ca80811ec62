package unnamed;

/**
 * Ends TrashFragment's pull-to-refresh spinner once a load has been shown.
 */
public class TrashLoadListener extends LoadListener {
    public final TrashFragment fragment;

    public TrashLoadListener(TrashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        fragment.binding.refreshLayout.setRefreshing(false);
    }
}

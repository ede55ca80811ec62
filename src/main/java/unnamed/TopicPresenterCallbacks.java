package unnamed;

import com.evrovan.erudirereader.paths.insight.insight_detail.TopicDetailActivity;

public class TopicPresenterCallbacks implements FragmentCallbacks {

    // Host activity
    public final TopicDetailActivity activity;

    /**
     * Public Constructor with {@link TopicDetailActivity} as a parameter
     *
     * @param activity Activity
     */
    public TopicPresenterCallbacks(TopicDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The requested class is ignored. A TopicPresenter for the view model's current topic is
     * always returned.
     */
    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> presenter) {
        // Returning Fragment
        return TopicPresenter.newInstance(activity.viewModel.getTopic());
    }

    /**
     * Hides both the action bar state and the toolbar whenever the presenter starts.
     */
    @Override
    public void onStart() {
        // Hide Action Bar
        activity.viewModel.setActionBarVisible(false);
        // Hiding AppBar
        activity.updateToolbarVisibility(false,false, TopicPresenter.class);
    }
}

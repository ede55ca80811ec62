package unnamed;

import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.paths.insight.insight_detail.TopicDetailActivity;

/**
 * The insight screen's edit page: the insight form on the topic shown; once it is saved, the
 * screen shows the saved topic and goes back to it.
 */
public class CreateInsightCallbacks implements FragmentCallbacks {
    public final TopicDetailActivity activity;
    public final TopicsModel topic;

    public CreateInsightCallbacks(TopicDetailActivity activity, TopicsModel topic) {
        this.activity = activity;
        this.topic = topic;
    }

    @Override
    public void onStart() {
        activity.updateToolbarVisibility(true, true, CreateInsightFragment.class);
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        return CreateInsightFragment.newInstance(activity, topic);
    }

    @Override
    public void onFragmentReady(BaseFragment fragment) {
        ((CreateInsightFragment) fragment).getViewModel().getSaveResult().observe(fragment.getViewLifecycleOwner(), result -> {
            if (result != null && !result.handled) {
                activity.viewModel.onTopicUpdated(result.getContentIfNotHandled());
                activity.onBackPressed();
            }
        });
    }
}

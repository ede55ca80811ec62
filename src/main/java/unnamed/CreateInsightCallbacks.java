package unnamed;

import android.app.Activity;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.paths.insight.insight_detail.TopicDetailActivity;

/**
 * The insight form page (CreateInsightFragment) inside another screen: a dashboard host (its
 * toolbar shows the page title with a back action; a new insight when the topic is null) or the
 * insight screen's edit page (once saved, the screen shows the saved topic and goes back to it).
 */
public class CreateInsightCallbacks implements FragmentCallbacks {

    public final DashboardHost host;
    public final Class<? extends BaseFragment> fragmentClass;
    public final Activity activity;
    public final TopicDetailActivity topicActivity;
    public final TopicsModel topic;

    public CreateInsightCallbacks(DashboardHost host, Class<? extends BaseFragment> fragmentClass, TopicsModel topic) {
        this.host = host;
        this.fragmentClass = fragmentClass;
        this.activity = host.host.getBaseActivity();
        this.topicActivity = null;
        this.topic = topic;
    }

    public CreateInsightCallbacks(TopicDetailActivity activity, TopicsModel topic) {
        this.host = null;
        this.fragmentClass = CreateInsightFragment.class;
        this.activity = activity;
        this.topicActivity = activity;
        this.topic = topic;
    }

    @Override
    public void onStart() {
        if (topicActivity != null) {
            topicActivity.updateToolbarVisibility(true, true, CreateInsightFragment.class);
            return;
        }
        String title = DashboardHost.getResources(host).getString(R.string.page_create_insight);
        DashboardHost.bindItem(host.host.getToolbarState(fragmentClass), new DashboardHost.ItemConfig(false, title, v -> host.host.handleBackPress()));
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        return topic == null ? CreateInsightFragment.newInstance(activity) : CreateInsightFragment.newInstance(activity, topic);
    }

    @Override
    public void onFragmentReady(BaseFragment fragment) {
        if (topicActivity == null) return;
        ((CreateInsightFragment) fragment).getViewModel().getSaveResult().observe(fragment.getViewLifecycleOwner(), result -> {
            if (result != null && !result.handled) {
                topicActivity.viewModel.onTopicUpdated(result.getContentIfNotHandled());
                topicActivity.onBackPressed();
            }
        });
    }
}

package unnamed;

import android.app.Activity;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.paths.insight.insight_detail.TopicDetailActivity;

/**
 * The insight editor page (CreateInsightFragment) inside another screen: a dashboard host (whose
 * toolbar then shows the page title with a back action) or an insight's screen. The insight is
 * edited, or a new one written when it is null.
 */
public class CreateInsightCallbacks implements FragmentCallbacks {

    public final DashboardHost host;
    public final Class<? extends BaseFragment> fragmentClass;
    public final Activity activity;
    public final TopicsModel topic;

    public CreateInsightCallbacks(DashboardHost host, Class<? extends BaseFragment> fragmentClass, TopicsModel topic) {
        this.host = host;
        this.fragmentClass = fragmentClass;
        this.activity = host.host.getBaseActivity();
        this.topic = topic;
    }

    public CreateInsightCallbacks(TopicDetailActivity activity, TopicsModel topic) {
        this.host = null;
        this.fragmentClass = CreateInsightFragment.class;
        this.activity = activity;
        this.topic = topic;
    }

    @Override
    public void onStart() {
        if (host == null) {
            ((TopicDetailActivity) activity).updateToolbarVisibility(true, true, CreateInsightFragment.class);
            return;
        }
        String title = DashboardHost.getResources(host).getString(R.string.page_create_insight);
        DashboardHost.bindItem(host.host.getToolbarState(fragmentClass), new DashboardHost.ItemConfig(false, title, v -> host.host.handleBackPress()));
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        return topic == null ? CreateInsightFragment.newInstance(activity) : CreateInsightFragment.newInstance(activity, topic);
    }

    /** On the insight's screen, a saved insight is shown there and the screen goes back to it. */
    @Override
    public void onFragmentReady(BaseFragment fragment) {
        if (!(activity instanceof TopicDetailActivity)) return;
        TopicDetailActivity topicActivity = (TopicDetailActivity) activity;
        ((CreateInsightFragment) fragment).getViewModel().getSaveResult().observe(fragment.getViewLifecycleOwner(), result -> {
            if (result != null && !result.handled) {
                topicActivity.getViewModel().onTopicUpdated(result.getContentIfNotHandled());
                topicActivity.onBackPressed();
            }
        });
    }
}

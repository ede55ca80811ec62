/*
 * Drives one highlight's page from either of two hosts: a DashboardHost with a fragment class, or
 * a TopicDetailActivity. The constructor used fixes which one, and the other field stays null.
 * onStart sets up the toolbar for that host. createFragment builds a HighlightsFragment for the
 * held highlight whatever class is requested. onFragmentReady watches the page's finished event
 * and goes back through the same host.
 */
package unnamed;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.bookmarks.remote.Highlight;
import com.evrovan.erudirereader.paths.insight.insight_detail.TopicDetailActivity;

/**
 * A bookmark's page (HighlightsFragment for one highlight) inside a dashboard host (its toolbar
 * shows the page title with a back action) or the insight screen; the page is left once the
 * bookmark is saved.
 */
public class HighlightCallbacks implements FragmentCallbacks {
    public final DashboardHost host;
    public final Class<? extends BaseFragment> fragmentClass;
    public final TopicDetailActivity topicActivity;
    public final Highlight highlight;

    public HighlightCallbacks(DashboardHost host, Class<? extends BaseFragment> fragmentClass, Highlight highlight) {
        this.host = host;
        this.fragmentClass = fragmentClass;
        // A null topicActivity is what onStart and onFragmentReady test to take the dashboard
        // path.
        this.topicActivity = null;
        this.highlight = highlight;
    }

    public HighlightCallbacks(TopicDetailActivity activity, Highlight highlight) {
        this.host = null;
        // The activity path always shows HighlightsFragment, so the class is fixed here rather
        // than passed in.
        this.fragmentClass = HighlightsFragment.class;
        this.topicActivity = activity;
        this.highlight = highlight;
    }

    @Override
    public void onStart() {
        // Activity path: the activity updates its toolbar for HighlightsFragment. The dashboard
        // code below, which dereferences host, is skipped.
        if (topicActivity != null) {
            topicActivity.updateToolbarVisibility(true, true, HighlightsFragment.class);
            return;
        }
        String title = DashboardHost.getResources(host).getString(R.string.highlight);
        // The toolbar state registered for fragmentClass gets the highlight title and a click that
        // goes back through the host.
        DashboardHost.bindItem(host.host.getToolbarState(fragmentClass), new DashboardHost.ItemConfig(false, title, v -> host.host.handleBackPress()));
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        return HighlightsFragment.newInstance(highlight);
    }

    @Override
    public void onFragmentReady(BaseFragment page) {
        HighlightsFragment highlightsFragment = (HighlightsFragment) page;
        highlightsFragment.getViewModel().getFinishedEvent().observe(highlightsFragment.getViewLifecycleOwner(), event -> {
            // Goes back only for an event not yet handled whose content is true.
            if (!event.handled && Boolean.TRUE.equals(event.getContentIfNotHandled())) {
                if (topicActivity != null) topicActivity.onBackPressed();
                else host.host.handleBackPress();
            }
        });
    }
}

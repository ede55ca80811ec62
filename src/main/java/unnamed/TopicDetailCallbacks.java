/*
 * Connects a topic detail activity to a fragment lifecycle. It builds the fragment from the search
 * config, shows the toolbar and pads the content by the toolbar height once the fragment is ready,
 * and on start removes the padding and hides the header and toolbar.
 */
package unnamed;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.paths.insight.insight_detail.TopicDetailActivity;
import com.evrovan.erudirereader.search.utils.SearcherConfig;

public class TopicDetailCallbacks implements FragmentCallbacks {

    public final TopicDetailActivity activity;
    public final SearcherConfig config;

    public TopicDetailCallbacks(TopicDetailActivity itemActivity, SearcherConfig config) {
        this.activity = itemActivity;
        this.config = config;
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> fragmentClass) {
        // The requested fragment class is ignored; the fragment always comes from PresenterFactory
        // with the stored config.
        return PresenterFactory.newInstance(config);
    }

    @Override
    public void onFragmentReady(BaseFragment fragment) {
        TopicDetailActivity.applyToolbarVisibility(activity, true, true, PresenterFactory.class);
        // The padding equals the toolbar height dimension, so the content begins below the toolbar
        // shown just before.
        activity.setTopPadding(activity.getResources().getDimensionPixelOffset(R.dimen.material_toolbar_height));
    }

    @Override
    public void onStart() {
        TopicDetailActivity.applyTopPadding(activity, 0);
        activity.header.setShown(false);
        activity.updateToolbarVisibility(false, false, PresenterFactory.class);
    }
}

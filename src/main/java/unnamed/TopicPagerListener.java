package unnamed;

import com.evrovan.erudirereader.adapters.viewpager.utils.PagerUtils;
import com.evrovan.erudirereader.paths.insight.insight_detail.TopicDetailActivity;

/**
 * Builds the presenter of each page of the insight screen's pager the same way the activity does
 * for a page it pushes.
 */
public class TopicPagerListener implements PagerUtils.PageFactory {
    public final TopicDetailActivity activity;

    public TopicPagerListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public FragmentCallbacks createPresenter(Class<? extends BaseFragment> pageClass, Object savedState) {
        return activity.createFragment(pageClass, savedState);
    }

    @Override
    public void releasePresenter(Class<? extends BaseFragment> pageClass) {
    }
}

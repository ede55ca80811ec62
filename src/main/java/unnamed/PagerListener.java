/*
 * Adapts the post screen to its pager: each page request goes to PostDetailActivity.createPage
 * with its class and saved state, unchanged.
 */
package unnamed;

import com.evrovan.erudirereader.adapters.viewpager.utils.PagerUtils;
import com.evrovan.erudirereader.feeds.post_detail.PostDetailActivity;

/**
 * Makes the presenters of the post screen's pages (PostDetailActivity.createPage).
 */
public class PagerListener implements PagerUtils.PageFactory {
    public final PostDetailActivity activity;

    public PagerListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public FragmentCallbacks createPresenter(Class<? extends BaseFragment> pageClass, Object savedState) {
        return activity.createPage(pageClass, savedState);
    }

    /**
     * Releasing a page does nothing; the activity keeps no per-page resources here.
     */
    @Override
    public void releasePresenter(Class<? extends BaseFragment> pageClass) {
    }
}

/*
 * Page factory for the post detail pager: page creation goes to the activity's createPage with the
 * page class and its arguments, and release goes to the shared releasePresenter helper with this
 * factory passed in.
 */
package unnamed;

import com.evrovan.erudirereader.adapters.viewpager.utils.PagerUtils;
import com.evrovan.erudirereader.feeds.post_detail.PostDetailActivity;

public final class PostDetailPagerFactory implements PagerUtils.PageFactory {
    private final PostDetailActivity activity;

    public PostDetailPagerFactory(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final FragmentCallbacks createPresenter(Class type, Object args) {
        return activity.createPage(type, args);
    }

    @Override
    public void releasePresenter(Class<? extends BaseFragment> type) {
        PagerHelperKt.releasePresenter(this, type);
    }
}

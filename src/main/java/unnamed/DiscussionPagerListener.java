package unnamed;

import com.evrovan.erudirereader.adapters.viewpager.utils.PagerUtils;
import com.evrovan.erudirereader.discussion.discussiondetails.DiscussionDetailActivity;

/**
 * Builds the presenter of each page of the discussion screen's pager the same way the activity does
 * for a page it pushes.
 */
public class DiscussionPagerListener implements PagerUtils.PageFactory {
    public final DiscussionDetailActivity activity;

    public DiscussionPagerListener(DiscussionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public FragmentCallbacks createPresenter(Class<? extends BaseFragment> pageClass, Object savedState) {
        return activity.createHelper(pageClass, savedState);
    }

    @Override
    public void releasePresenter(Class<? extends BaseFragment> pageClass) {
    }
}

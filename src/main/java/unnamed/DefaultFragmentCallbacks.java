package unnamed;

import com.evrovan.erudirereader.discussion.discussiondetails.DiscussionDetailActivity;

/**
 * Any other page of the discussion screen: the page class made with no arguments.
 */
public class DefaultFragmentCallbacks implements FragmentCallbacks {
    public final DiscussionDetailActivity activity;

    public DefaultFragmentCallbacks(DiscussionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        return BaseFragment.newInstance(pageClass, null);
    }
}

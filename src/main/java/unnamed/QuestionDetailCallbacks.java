/*
 * Supplies the discussion screen's question page through FragmentCallbacks. onStart does nothing,
 * and createFragment builds a QuestionDetailFragment through BaseFragment.newInstance with null as
 * its second argument, whatever page class is asked for.
 */
package unnamed;

import com.evrovan.erudirereader.discussion.discussiondetails.DiscussionDetailActivity;

/**
 * The discussion screen's question page.
 */
public class QuestionDetailCallbacks implements FragmentCallbacks {
    public final DiscussionDetailActivity activity;

    public QuestionDetailCallbacks(DiscussionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        return BaseFragment.newInstance(QuestionDetailFragment.class, null);
    }
}

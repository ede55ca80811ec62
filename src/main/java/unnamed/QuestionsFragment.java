package unnamed;

import android.os.Bundle;
import android.view.View;

/**
 * The Q&A tab of the main screen: the same page stack as the Home tab, starting at the question
 * list.
 */
public class QuestionsFragment extends HomeFragment {

    @Override
    public Class<? extends BaseFragment> getRootPage() {
        return DiscussionListFragment.class;
    }

    /** The stack opens at its root page, the question list, unless a page is already there. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (pagerUtils.adapter.getCount() == 0) onMainToolbarEvent(getRootPage(), null);
    }

    /** The tab shown (MainActivity's onFragmentVisible) preloads the page on top of its stack. */
    @Override
    public void onPreload() {
        BaseFragment page = pagerUtils == null ? null : pagerUtils.getCurrentFragment();
        if (page != null) page.onPreload();
    }
}

package unnamed;

/**
 * The Q&A tab of the main screen: the same page stack as the Home tab, starting at the question
 * list.
 */
public class QuestionsFragment extends HomeFragment {

    @Override
    public Class<? extends BaseFragment> getRootPage() {
        return DiscussionListFragment.class;
    }

    /** The tab shown (MainActivity's onFragmentVisible) preloads the page on top of its stack. */
    @Override
    public void onPreload() {
        BaseFragment page = pagerUtils == null ? null : pagerUtils.getCurrentFragment();
        if (page != null) page.onPreload();
    }
}

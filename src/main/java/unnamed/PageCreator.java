/*
 * Hands each page the Paths tab's pager asks for to PathsFragment.createPage, passing the class
 * and saved state unchanged.
 */
package unnamed;

import com.evrovan.erudirereader.adapters.viewpager.utils.PagerUtils;

/**
 * Makes the Paths tab's pages through PathsFragment.createPage.
 */
public class PageCreator implements PagerUtils.PageFactory {
    public final PathsFragment fragment;

    public PageCreator(PathsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public FragmentCallbacks createPresenter(Class<? extends BaseFragment> pageClass, Object savedState) {
        return fragment.createPage(pageClass, savedState);
    }

    /**
     * Pages need no cleanup here.
     */
    @Override
    public void releasePresenter(Class<? extends BaseFragment> pageClass) {
    }
}

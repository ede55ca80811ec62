package unnamed;

import com.evrovan.erudirereader.adapters.viewpager.utils.PagerUtils;

/**
 * Makes the Paths tab's pages through MainFragment2.createPage.
 */
public class PageCreator implements PagerUtils.PageFactory {
    public final MainFragment2 fragment;

    public PageCreator(MainFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public FragmentCallbacks createPresenter(Class<? extends BaseFragment> pageClass, Object savedState) {
        return fragment.createPage(pageClass, savedState);
    }

    @Override
    public void releasePresenter(Class<? extends BaseFragment> pageClass) {
    }
}

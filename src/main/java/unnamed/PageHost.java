package unnamed;

import com.evrovan.erudirereader.adapters.viewpager.utils.PagerUtils;

/**
 * A fragment that holds a stack of pages under its own header (the Paths tab): its pager, its
 * header and opening a page in it.
 */
public interface PageHost {
    PagerUtils getPagerUtils();

    BookEditBinding getBinding();

    void openFragment(Class<? extends BaseFragment> page, Object data);
}

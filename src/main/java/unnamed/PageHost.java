package unnamed;

import com.evrovan.erudirereader.adapters.viewpager.utils.PagerUtils;

/**
 * A fragment that holds a stack of pages under its own header (the Paths tab): its pager, its
 * header and opening a page in it. It is a main-screen tab, so the main toolbar's events (the
 * start panel's items) open their page in it.
 */
public interface PageHost extends MainToolbarListener {
    PagerUtils getPagerUtils();

    BookEditBinding getBinding();

    void openFragment(Class<? extends BaseFragment> page, Object data);

    @Override
    default BookEditBinding getToolbarState() {
        return getBinding();
    }

    @Override
    default void onMainToolbarEvent(Class<? extends BaseFragment> destination, Object data) {
        openFragment(destination, data);
    }
}

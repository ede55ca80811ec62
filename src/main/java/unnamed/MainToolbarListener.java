package unnamed;

import com.evrovan.erudirereader.adapters.viewpager.utils.PagerUtils;

/**
 * A main-screen tab with its own page stack under the main toolbar: the toolbar's events go to it,
 * and it tells which page and toolbar it shows.
 */
public interface MainToolbarListener extends ToolbarListener {
    PagerUtils getPagerUtils();

    BookEditBinding getToolbarState();

    void onMainToolbarEvent(Class<? extends BaseFragment> destination, Object data);

    @Override
    default void dispatchToFragment(Class<? extends BaseFragment> destination, Object data) {
        onMainToolbarEvent(destination, data);
    }

    @Override
    default BookEditBinding getFragmentConfig() {
        return getToolbarState();
    }
}

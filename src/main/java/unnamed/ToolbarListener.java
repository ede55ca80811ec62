package unnamed;

import com.evrovan.erudirereader.adapters.viewpager.utils.PagerUtils;

/**
 * A fragment under a hosting screen's toolbar (FragmentActivity): the toolbar's events go to it,
 * and it tells which page and toolbar it shows. {@link MainToolbarListener} is the same under the
 * main screen's names.
 */
public interface ToolbarListener {
    PagerUtils getPagerUtils();

    void dispatchToFragment(Class<? extends BaseFragment> destination, Object data);

    BookEditBinding getFragmentConfig();
}

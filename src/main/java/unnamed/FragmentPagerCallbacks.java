/*
 * A page factory tied to one PathsFragment: creating a page is forwarded to
 * PathsFragment.createPageFor, and releasing any page hides the soft keyboard.
 */
package unnamed;

import com.evrovan.erudirereader.adapters.viewpager.utils.PagerUtils;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

public class FragmentPagerCallbacks implements PagerUtils.PageFactory {

  public final PathsFragment fragment;

  public FragmentPagerCallbacks(PathsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public FragmentCallbacks createPresenter(Class<? extends BaseFragment> clazz, Object data) {
    // Delegates to the static factory on PathsFragment, with this fragment as the owner.
    return PathsFragment.createPageFor(fragment, clazz, data);
  }

  @Override
  public void releasePresenter(Class<? extends BaseFragment> viewClass) {
    // requireActivity throws if the fragment is detached; the released class is not consulted.
    HelperMethodUtil.hideKeyboard(fragment.requireActivity());
  }
}

package unnamed;

import com.evrovan.erudirereader.adapters.viewpager.utils.PagerUtils;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

public class FragmentPagerCallbacks implements PagerUtils.PageFactory {

  public final MainFragment2 fragment;

  public FragmentPagerCallbacks(MainFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public FragmentCallbacks createPresenter(Class<? extends BaseFragment> clazz, Object data) {
    // Delegates to the static factory on MainFragment2, with this fragment as the owner.
    return MainFragment2.createPageFor(fragment, clazz, data);
  }

  @Override
  public void releasePresenter(Class<? extends BaseFragment> viewClass) {
    // Releasing a page only hides the keyboard. requireActivity throws if the fragment is
    // detached.
    HelperMethodUtil.hideKeyboard(fragment.requireActivity());
  }
}

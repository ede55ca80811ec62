package unnamed;

import com.evrovan.erudirereader.adapters.viewpager.utils.PagerUtils;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

public class FragmentPagerCallbacks implements PagerUtils.PageFactory {

  public final PagerFragment2 fragment;

  public FragmentPagerCallbacks(PagerFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public FragmentCallbacks createPresenter(Class<? extends BaseFragment> clazz, Object data) {
    // Delegates to the static factory on PagerFragment2, with this fragment as the owner.
    return PagerFragment2.createPresenter(fragment, clazz, data);
  }

  @Override
  public void releasePresenter(Class<? extends BaseFragment> viewClass) {
    // Releasing a page only hides the keyboard. requireActivity throws if the fragment is
    // detached.
    HelperMethodUtil.hideKeyboard(fragment.requireActivity());
  }
}

package unnamed;

import com.evrovan.erudirereader.utilities.HelperMethodUtil;

/**
 * Passes a pager's loading callbacks on to MainFragment2's view pager and state overlay.
 */
public class LoadingCallback implements FragmentCallbacks {

  public final MainFragment2 mainFragment2;
  public final String tag;

  public LoadingCallback(MainFragment2 mainFragment2, String tag) {
    this.mainFragment2 = mainFragment2;
    this.tag = tag;
  }

  @Override
  public BaseFragment createFragment(Class<? extends BaseFragment> cls) {
    // Always creates a genre RelatedContentFragment for the tag, whatever class is requested.
    return RelatedContentFragment.newGenreInstance(this.tag, null);
  }

  @Override
  public void onFragmentReady(BaseFragment baseFragment) {
    // Passes true to the pager helper and shows the overlay (0 is View.VISIBLE); onStart reverses
    // both (8 is View.GONE).
    HelperMethodUtil.setPagerScrollingBehavior(true, this.mainFragment2.binding.viewPager);
    this.mainFragment2.binding.stateLayout.container.setVisibility(0);
  }

  @Override
  public void onStart() {
    HelperMethodUtil.setPagerScrollingBehavior(false, this.mainFragment2.binding.viewPager);
    this.mainFragment2.binding.stateLayout.container.setVisibility(8);
  }

  @Override
  public void onRelease() {
    CallbackDefaults.onResume(this);
  }

  @Override
  public void bindFragment(BaseFragment baseFragment) {
    CallbackDefaults.onResumeWith(this, baseFragment);
  }

  @Override
  public void onFragmentDetached(BaseFragment baseFragment) {
    CallbackDefaults.onStopWith(this, baseFragment);
  }

  @Override
  public void onComplete() {
    CallbackDefaults.onStart(this);
  }
}

/*
 * Fragment callbacks for a pager in PathsFragment. createFragment supplies a related-content
 * fragment for the stored tag. onFragmentReady and onStart flip the pager helper flag and the
 * state overlay in opposite directions. The remaining callbacks forward to CallbackDefaults
 * helpers with this object.
 */
package unnamed;

import android.view.View;

import com.evrovan.erudirereader.utilities.HelperMethodUtil;

/**
 * Passes a pager's loading callbacks on to PathsFragment's view pager and state overlay.
 */
public class LoadingCallback implements FragmentCallbacks {

  public final PathsFragment pathsFragment;
  public final String tag;

  public LoadingCallback(PathsFragment pathsFragment, String tag) {
    this.pathsFragment = pathsFragment;
    this.tag = tag;
  }

  @Override
  public BaseFragment createFragment(Class<? extends BaseFragment> cls) {
    // Whatever class is requested, each call returns a new RelatedContentFragment.newGenreInstance
    // for this tag with null as the second argument.
    return RelatedContentFragment.newGenreInstance(this.tag, null);
  }

  @Override
  public void onFragmentReady(BaseFragment baseFragment) {
    // Passes true to the pager helper and shows the overlay; onStart reverses both.
    HelperMethodUtil.setPagerScrollingBehavior(true, this.pathsFragment.binding.viewPager);
    this.pathsFragment.binding.stateLayout.container.setVisibility(View.VISIBLE);
  }

  @Override
  public void onStart() {
    HelperMethodUtil.setPagerScrollingBehavior(false, this.pathsFragment.binding.viewPager);
    this.pathsFragment.binding.stateLayout.container.setVisibility(View.GONE);
  }

  @Override
  public void onRelease() {
    // Helper mapping: onRelease goes to onResume, bindFragment to onResumeWith, onFragmentDetached
    // to onStopWith, and onComplete to onStart.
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

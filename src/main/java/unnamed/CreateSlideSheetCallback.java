/*
 * Keeps the create-slide fragment's overlay and controls in step with its bottom sheet. Any state
 * other than hidden shows them, and hidden hides them. The current video trimmer page is paused or
 * resumed to match, and sliding sets the overlay alpha.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class CreateSlideSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final CreateSlideFragment fragment;

    public CreateSlideSheetCallback(CreateSlideFragment createModelFragment) {
        this.fragment = createModelFragment;
    }

    @Override
    public void onStateChanged(View view, int i) {
        if (i != BottomSheetBehavior.STATE_HIDDEN) {
            fragment.binding.overlay.setVisibility(View.VISIBLE);
            fragment.binding.controls.show();
        } else {
            fragment.binding.controls.hide();
            fragment.binding.overlay.setVisibility(View.GONE);
        }
        // The trimmer is paused only while the sheet is not hidden, and only if the fragment is
        // visible. Hiding the sheet passes false.
        BaseFragment baseFragment = fragment.pagerAdapterUtil.getFragment(fragment.binding.viewPager.getCurrentItem());
        if (baseFragment instanceof VideoTrimmerFragment) {
            if (fragment.isVisible())
            ((VideoTrimmerFragment) baseFragment).setPaused(i != BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    @Override
    public void onSlide(View view, float v) {
        // An offset from 0 to 1 is added to a base alpha of 0.7, so 0.2 gives 0.9. Any other
        // offset uses 0.7.
        if (v <= 1 & v >= 0) {
            fragment.binding.overlay.setAlpha(v + 0.7f);
        } else {
            fragment.binding.overlay.setAlpha(0.7f);
        }
    }
}

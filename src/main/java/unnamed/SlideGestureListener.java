package unnamed;

import com.evrovan.erudirereader.slide.details.SlidePager;
import com.evrovan.erudirereader.slide.utils.SlideTouchHelper;

/**
 * Touches on a video page: a tap on the left goes back, on the right goes on; holding the video
 * pauses it until the finger lifts.
 */
public class SlideGestureListener implements SlideTouchHelper.SlideTouchHelperListener {
    public final SlideVideoFragment fragment;

    public SlideGestureListener(SlideVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onNextTap() {
        return fragment.host != null && fragment.host.onBackPressed();
    }

    @Override
    public boolean onPreviousTap() {
        return fragment.host != null && fragment.host.goBack();
    }

    @Override
    public void onTouchDown() {
        fragment.onSheetShown();
    }

    @Override
    public void onGestureEnd() {
        fragment.onSheetDismissed();
    }

    @Override
    public boolean isLocked() {
        return fragment.host != null && fragment.host.isLocked();
    }

    @Override
    public SlidePager getPager() {
        return fragment.host == null ? null : fragment.host.getSlidePager();
    }
}

/*
 * Turns raw touches on a slide view into tap navigation. A quick tap on the left half of the
 * screen asks the listener for the previous item, and one on the right half asks for the next. On
 * release, a zoomed PhotoView is reset to scale 1 instead of navigating, and a locked listener
 * swallows every event. Touch down and gesture end are also reported so the listener can react to
 * them.
 */
package com.evrovan.erudirereader.slide.utils;

import android.view.MotionEvent;
import android.view.View;

import com.evrovan.erudirereader.slide.details.SlidePager;
import com.github.chrisbanes.photoview.PhotoView;

import unnamed.AppLog;
import unnamed.ScreenSize;

public class SlideTouchHelper {
    public String tag = SlideTouchHelper.class.getSimpleName();

    /**
     * Wall-clock time of the last ACTION_DOWN, used on ACTION_UP to tell taps from long presses.
     */
    public long lastDownTime;

    public SlideTouchHelperListener listener;

    public SlideTouchHelper(SlideTouchHelperListener listener) {
        this.listener = listener;
    }

    /**
     * Returning true on ACTION_DOWN keeps the rest of the gesture's events coming to this view.
     */
    public boolean handleTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (listener == null) return false;
        if (listener.isLocked()) return true;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastDownTime = System.currentTimeMillis();
                listener.onTouchDown();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel ends the gesture only when there is no pager or the pager sits at
                // offset 0, so a cancel while the pager is partly scrolled does not report the
                // end.
                if (listener.getPager() == null || listener.getPager().getPagerScrollOffset() == 0) {
                    listener.onGestureEnd();
                }
                if (view instanceof PhotoView && ((PhotoView) view).getScale() > 1.0f) {
                    PhotoView photoView = (PhotoView) view;
                    photoView.setScale(1.0f, true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                listener.onGestureEnd();
                if (view instanceof PhotoView && ((PhotoView) view).getScale() > 1.0f) {
                    PhotoView photoView = (PhotoView) view;
                    photoView.setScale(1.0f, true);
                    return true;
                }
                long elapsed = System.currentTimeMillis() - lastDownTime;
                String message = "touch elapse time " + elapsed;
                AppLog.debug();
                // A tap must last 15 to 500 ms inclusive and is ignored while the pager
                // overscrolls. For example, a 300 ms tap at x = 200 on a 1080 px wide screen falls
                // left of the 540 px divider and calls onPreviousTap.
                if (elapsed >= 15 && elapsed <= 500 && (listener.getPager() == null || !listener.getPager().isOverScrolling())) {
                    boolean consumed;
                    float pagerDivider = ScreenSize.getScreenWidth() * 50 / 100.f;
                    if (event.getX() <= pagerDivider) {
                        consumed = listener.onPreviousTap();
                    } else {
                        consumed = listener.onNextTap();
                    }
                    if (consumed) view.performClick();
                    return consumed;
                }
            // An ACTION_UP that fails the tap check falls through to here, and the method returns
            // false.
            default:
                break;
        }
        return false;
    }

    /**
     * Counts any scale other than exactly 1 as zoomed, including zoomed out.
     */
    public boolean isZoomed(PhotoView view) {
        return view.getScale() != 1.0f;
    }

    public interface SlideTouchHelperListener {
        boolean onNextTap();

        boolean onPreviousTap();

        void onTouchDown();

        void onGestureEnd();

        boolean isLocked();

        SlidePager getPager();
    }
}

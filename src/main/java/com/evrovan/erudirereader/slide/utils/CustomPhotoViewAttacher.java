/*
 * A PhotoView attacher that turns touches into previous and next navigation when a
 * SlideTouchHelper listener is set. A locked listener swallows every touch. A press records its
 * time and notifies the listener, and a quick release on the left or right half of the screen asks
 * the listener to go back or forward. With no listener, all touches go straight to PhotoView.
 */
package com.evrovan.erudirereader.slide.utils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoViewAttacher;

import unnamed.ScreenSize;

public class CustomPhotoViewAttacher extends PhotoViewAttacher {
    public long downTime;
    public SlideTouchHelper.SlideTouchHelperListener touchListener;

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (touchListener != null && touchListener.isLocked()) {
            return true;
        }
        if (touchListener == null) {
            return super.onTouch(v, ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                touchListener.onTouchDown();
                // super still receives the press, so zoom and drag gestures can start, but the
                // press is always reported as handled.
                super.onTouch(v, ev);
                return true;
            case MotionEvent.ACTION_UP:
                touchListener.onGestureEnd();

                // Releasing while zoomed in animates back to scale 1 and consumes the release, so
                // no tap navigation happens.
                if (getScale() > 1) {
                    setScale(1, true);
                    return true;
                }

                // A short press counts as a tap on the left or right half of the screen
                boolean isTap = (System.currentTimeMillis() - downTime) <= 500;
                if (isTap) {
                    // The split is half the screen width; for example, on a 1080-pixel-wide screen
                    // it is 540, and a release at x 540 or less counts as a left tap.
                    float widthCenter = ((50 * ScreenSize.getScreenWidth()) / 100f);
                    boolean isLeftTap = ev.getX() <= widthCenter;
                    if (isLeftTap) {
                        isTap = touchListener.onPreviousTap();
                    } else {
                        isTap = touchListener.onNextTap();
                    }
                    // The listener's return value decides whether the tap counts. performClick
                    // fires only when it does, and the same value is returned as the handled
                    // result.
                    if (isTap) {
                        v.performClick();
                    }
                    return isTap;
                }
                return super.onTouch(v, ev);
            default:
                return super.onTouch(v, ev);
        }
    }

    protected CustomPhotoViewAttacher(ImageView imageView) {
        super(imageView);
    }
}

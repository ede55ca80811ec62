/*
 * A ViewPager whose swiping stays off until setSwipeEnabled(true). While swipeEnabled is false,
 * both touch handlers return false without handing the event to ViewPager; while it is true, they
 * defer to ViewPager's own handling. setScrollDuration puts a DurationScroller into ViewPager's
 * private "mScroller" field, so page scrolls started through that scroller take the given time.
 */
package com.evrovan.erudirereader.customviews.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class MyViewPager extends ViewPager {
    /**
     * Starts false, as a Java boolean field does, so a new pager ignores drags until swiping is
     * enabled.
     */
    public boolean swipeEnabled;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (swipeEnabled) {
            return super.onInterceptTouchEvent(event);
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        if (swipeEnabled) {
            return super.onTouchEvent(event);
        }

        return false;
    }

    /**
     * Swaps the private scroller field "mScroller" by reflection; on any failure the default scroller is
     * kept silently.
     */
    public void setScrollDuration(int duration){
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);

            DurationScroller scrollerDurationModified = new DurationScroller(getContext(), duration);
            scroller.set(this, scrollerDurationModified);
        } catch (Exception e) {
            //ignore errors
        }
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public static class DurationScroller extends Scroller {
        public int duration;

        public DurationScroller(Context context, int duration) {
            super(context);
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The requested duration is always dropped: with 600 stored, a request for 250 still
            // runs 600 ms.
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
    }
}

/*
 * Answers false to every event in both touch handlers, whatever swipeEnabled holds, so the pager
 * neither intercepts nor consumes a touch. setScrollDuration puts a DurationScroller into
 * ViewPager's private "mScroller" field. That scroller's startScroll can replace the duration each
 * scroll asks for with the one fixed at construction.
 */
package com.evrovan.erudirereader.customviews.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import unnamed.BaseViewPager;

public class MyVerticalViewPager extends BaseViewPager {
    public boolean swipeEnabled;

    public MyVerticalViewPager(Context context) {
        super(context);
    }

    public MyVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Touch paging is never handled here, whether swiping is enabled or not.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (swipeEnabled) {
            return false;
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        if (swipeEnabled) {
            return false;
        }

        return false;
    }

    /**
     * Replaces the pager's private scroller field "mScroller" by reflection; any failure is swallowed and
     * the old scroller stays.
     */
    public void setScrollDuration(int duration){
        try {
            // getDeclaredField looks only at ViewPager's own fields, which is where the private
            // field is declared.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            // Lifts Java's private access check so set can write the field.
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
        /**
         * True by default, so startScroll uses the stored duration; when set false, the duration
         * each caller passes goes through unchanged.
         */
        public boolean useFixedDuration = true;

        public DurationScroller(Context context, int duration) {
            super(context);
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // With duration 600 and a request for 250, the scroll runs 600 ms while
            // useFixedDuration is true, and 250 ms otherwise.
            super.startScroll(startX, startY, dx, dy, useFixedDuration ? this.duration : duration);
        }
    }
}

/*
 * A ViewPager whose own swiping never runs. When interceptTouches is set, it takes every touch
 * away from its children and, instead of scrolling, posts each event with the current page index
 * on the default EventBus. When it is unset, the pager neither intercepts nor consumes touches, so
 * its children receive them.
 */
package com.evrovan.erudirereader.slide.details;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppLog;
import unnamed.SlidePagerMotionEvent;

public class SlideNonSwipeableViewPager extends ViewPager {
    public boolean interceptTouches;
    public SlidePagerMotionEvent pagerEvent;

    public SlideNonSwipeableViewPager(Context context) {
        super(context);
    }

    public SlideNonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Creates the event object on first use and then reuses it for every post, so subscribers
     * always get the same instance with its fields overwritten.
     */
    public SlidePagerMotionEvent getPagerEvent() {
        if (pagerEvent == null) {
            pagerEvent = new SlidePagerMotionEvent();
        }
        return pagerEvent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return interceptTouches;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (interceptTouches) {
            MotionEvent.actionToString(event.getAction());
            AppLog.log();

            getPagerEvent().motionEvent = event;
            getPagerEvent().setPosition(getCurrentItem());
            EventBus.getDefault().post(getPagerEvent());
            return true;
        } else {
            return false;
        }
    }

    /**
     * A true argument turns interception and event posting on, and false turns them off.
     */
    public void setDispatchTouchEvent(boolean disable) {
        interceptTouches = disable;
    }
}

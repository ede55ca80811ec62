/*
 * A horizontal ViewPager that posts every touch it receives on the default EventBus, can have
 * swiping turned off, and adds an overscroll bounce. Both constructors run initScroller, which
 * creates the shared event object and a duration scroller installed through reflection. It also
 * creates the bounce decorator, whose listener keeps overScrolling true while the bounce distance
 * is non-zero. A smooth setCurrentItem switches the scroller to a fixed duration, and
 * onPageScrolled switches it back once the offset settles at zero.
 */
package com.evrovan.erudirereader.slide.details;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.evrovan.erudirereader.customviews.viewpager.MyVerticalViewPager;

import java.lang.reflect.Field;

import me.everything.android.ui.overscroll.HorizontalOverScrollBounceEffectDecorator;
import me.everything.android.ui.overscroll.IOverScrollDecor;
import me.everything.android.ui.overscroll.OverScrollBounceEffectDecoratorBase;
import me.everything.android.ui.overscroll.adapters.ViewPagerOverScrollDecorAdapter;

import org.greenrobot.eventbus.EventBus;

import unnamed.SlidePagerMotionEvent;

public class SlidePager extends ViewPager {
    public boolean canSwipe = true;
    public boolean overScrolling;
    public SlidePagerMotionEvent pagerEvent;
    public float scrollOffset;
    public MyVerticalViewPager.DurationScroller scroller;
    public IOverScrollDecor overScroller;

    private void setOverScrolling(boolean value) {
        overScrolling = value;
    }

    public float getPagerScrollOffset() {
        return scrollOffset;
    }

    public final void setupOverScroll() {
        overScroller = new HorizontalOverScrollBounceEffectDecorator(new ViewPagerOverScrollDecorAdapter(this));
        ((OverScrollBounceEffectDecoratorBase) overScroller).setOverScrollUpdateListener((scroller, overScrollState, scrollDistance) -> setOverScrolling(scrollDistance != 0));
    }

    public final void initScroller() {
        pagerEvent = new SlidePagerMotionEvent();

        // Any exception from the reflection block below is swallowed; if one occurs, ViewPager
        // keeps its own scroller, and toggling useFixedDuration only changes this object.
        scroller = new MyVerticalViewPager.DurationScroller(getContext(), 1000);
        setupOverScroll();
        try {
            // Swap in the custom scroller through ViewPager's private scroller field
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, this.scroller);
            this.scroller.useFixedDuration = false;
        } catch (Exception ignored) {

        }
    }

    public SlidePager(Context context) {
        super(context);
        initScroller();
    }

    public SlidePager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    public boolean isOverScrolling() {
        return overScrolling;
    }

    public boolean isSwipeEnabled() {
        return canSwipe;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isSwipeEnabled()) {
            return super.onInterceptTouchEvent(event);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The event is posted before the swipe check, so subscribers see touches even while
        // swiping is off. pagerEvent is the single instance from initScroller, changed for each
        // event.
        pagerEvent.motionEvent = event;
        pagerEvent.setPosition(getCurrentItem());
        EventBus.getDefault().post(pagerEvent);
        if (isSwipeEnabled()) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        scrollOffset = positionOffset;
        // An offset of exactly 0 means the pager rests on a page, which ends any fixed-duration
        // smooth scroll started by setCurrentItem.
        if (positionOffset == 0)
            scroller.useFixedDuration = false;
    }

    public void setCanSwipe(boolean canSwipe) {
        this.canSwipe = canSwipe;
        // Disabling detaches the bounce decorator. overScrolling is read before the detach and
        // written back after it, so the flag keeps its value from before the detach. Re-enabling
        // builds a new decorator instead of reattaching the old one.
        if (!canSwipe) {
            boolean value = isOverScrolling();
            ((OverScrollBounceEffectDecoratorBase) overScroller).detach();
            setOverScrolling(value);
        } else {
            setupOverScroll();
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Only smooth scrolls switch to the fixed duration; a jump without animation leaves the
        // flag as it is.
        if (smoothScroll) {
            scroller.useFixedDuration = true;
        }
        super.setCurrentItem(item, smoothScroll);
    }
}

package com.evrovan.erudirereader.customviews.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager that wraps its height to the tallest child when not given an exact height.
 */
public class MyViewPagerWrapContent extends ViewPager {
    public boolean swappable = true;

    public MyViewPagerWrapContent(Context context) {
        super(context);
    }

    public MyViewPagerWrapContent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isSwappable() {
        return swappable;
    }

    /**
     * Uses the pager's own interception while swappable is set, and never intercepts otherwise.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isSwappable() && super.onInterceptTouchEvent(event);
    }

    /**
     * Touches are passed to the pager only while swappable is set, so paging happens only then.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isSwappable() && super.onTouchEvent(event);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // Without an exact height, use the tallest child's unconstrained height.
        if (mode == MeasureSpec.UNSPECIFIED || mode == MeasureSpec.AT_MOST) {
            // The first measure lets the pager create and lay out its children before their
            // heights are read.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Example: children measuring 120, 300 and 200 px give an exact height of 300.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int h = child.getMeasuredHeight();
                if (h > height) height = h;
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setSwappable(boolean swappable) {
        this.swappable = swappable;
    }
}

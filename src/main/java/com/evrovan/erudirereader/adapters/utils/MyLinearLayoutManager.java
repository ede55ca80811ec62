/*
 * A LinearLayoutManager that also implements RecyclerScroller: g() always returns the public
 * scrollEnabled flag, f() returns it only when S() is 0 and otherwise defers to the superclass,
 * and scrollToPosition calls b(true) and stores the position in N instead of running the
 * superclass version.
 */
package com.evrovan.erudirereader.adapters.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import unnamed.RecyclerScroller;

public class MyLinearLayoutManager extends LinearLayoutManager implements RecyclerScroller {
    public boolean scrollEnabled;

    public MyLinearLayoutManager(Context context) {
        super(VERTICAL,false);
        setScrollEnabled(true);
    }

    /**
     * This constructor leaves scrollEnabled at its default false, so g() returns false until
     * setScrollEnabled(true) is called.
     */
    public MyLinearLayoutManager(Context context, AttributeSet attrs,
                                 int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void scrollToPosition(int position) {
        super.b(true);
        N = position;
    }

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    @Override
    public boolean f() {
        if(S() == 0)
            return scrollEnabled;

        return super.f();
    }

    @Override
    public boolean g() {
        return scrollEnabled;
    }
}

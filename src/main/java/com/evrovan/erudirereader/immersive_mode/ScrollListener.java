package com.evrovan.erudirereader.immersive_mode;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import unnamed.ImmersiveModeFragment;

/**
 * Scrolls the reader behind the immersive view along with it: each scroll of the immersive list
 * is posted as a ScrollEvent, which ReadBookFragment applies to its content.
 */
public class ScrollListener extends RecyclerView.OnScrollListener {
    public final ImmersiveModeFragment fragment;

    public ScrollListener(ImmersiveModeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy != 0) EventBus.getDefault().post(new ImmersiveModeFragment.ScrollEvent(dy));
    }
}

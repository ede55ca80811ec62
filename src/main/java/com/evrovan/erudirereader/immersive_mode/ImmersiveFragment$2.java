/*
 * Observes the immersive fragment's lifecycle, using a shared AtomicInteger as a pending GIF
 * position. On resume, if a position is pending and the fragment has an adapter, that item is
 * refreshed with a "gifUpdate" payload and the marker is reset. On destroy the recycler view's
 * adapter is detached and the observer unregisters itself.
 */
package com.evrovan.erudirereader.immersive_mode;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ImmersiveModeFragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class ImmersiveFragment$2 implements DefaultLifecycleObserver {
    public final ImmersiveModeFragment fragment;
    public final AtomicInteger gifIndex;

    public ImmersiveFragment$2(ImmersiveModeFragment fragment, AtomicInteger gifIndex) {
        this.fragment = fragment;
        this.gifIndex = gifIndex;
    }

    @Override
    public void onResume(LifecycleOwner lifecycleOwner) {
        // A value of -1 means nothing is pending. For example, index 3 gives one payload update of
        // item 3, after which the marker is -1 and later resumes do nothing until it is set again.
        if (this.gifIndex.get() != -1 && this.fragment.adapter != null) {
            this.fragment.adapter.notifyItemChanged(this.gifIndex.get(), "gifUpdate");
            this.gifIndex.set(-1);
        }
    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        this.fragment.recyclerView.setAdapter(null);
        lifecycleOwner.getLifecycle().removeObserver(this);
    }
}

/*
 * Applies a deferred GIF refresh to a topic detail fragment's list. A shared AtomicInteger holds
 * the adapter position waiting to be redrawn, with -1 meaning none; onResume sends that position a
 * "gifUpdate" payload change and then resets it. onDestroy detaches the RecyclerView adapter and
 * unregisters this observer.
 */
package com.evrovan.erudirereader.paths.insight.insight_detail;

import java.util.concurrent.atomic.AtomicInteger;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import unnamed.TopicDetailFragment;

public class InsightDetailFragment$6 implements DefaultLifecycleObserver {
    public final TopicDetailFragment fragment;
    public final AtomicInteger pendingGifPosition;

    public InsightDetailFragment$6(TopicDetailFragment fragment, AtomicInteger val) {
        this.fragment = fragment;
        this.pendingGifPosition = val;

    }



    @Override
    public void onResume(LifecycleOwner owner) {
        // Without an adapter the position is kept, so a later resume can still apply it.
        if (pendingGifPosition.get() != -1 && fragment.adapter != null) {
            fragment.adapter.notifyItemChanged(pendingGifPosition.get(), "gifUpdate");
            pendingGifPosition.set(-1);
        }
    }



    @Override
    public void onDestroy(LifecycleOwner owner) {
        fragment.binding.recyclerView.setAdapter(null);
        // Unregister this observer once the owner is destroyed
        LifecycleRegistry lifecycle = (LifecycleRegistry) owner.getLifecycle();
        lifecycle.removeObserver(this);
    }
}

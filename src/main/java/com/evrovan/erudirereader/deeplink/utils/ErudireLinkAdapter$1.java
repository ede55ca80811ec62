/*
 * Lifecycle observer that tears down a DeeplinkRespondAdapter when its owner is destroyed, then
 * unregisters itself; the other callbacks only call the interface's empty defaults.
 */
package com.evrovan.erudirereader.deeplink.utils;

import unnamed.AdapterListener;
import unnamed.DeeplinkRespondAdapter;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class ErudireLinkAdapter$1 implements DefaultLifecycleObserver {
    public final DeeplinkRespondAdapter holder;

    public ErudireLinkAdapter$1(DeeplinkRespondAdapter adapter) {
        this.holder = adapter;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DeeplinkRespondAdapter holder = this.holder;
        // Clears the RecyclerView's reference to the adapter and the adapter's listener, so
        // neither is held through them past the owner's destruction.
        holder.recyclerView.setAdapter(null);
        holder.setListener((AdapterListener) null);
        // The cast throws ClassCastException if the owner's Lifecycle is of another type.
        LifecycleRegistry lifecycle = (LifecycleRegistry) owner.getLifecycle();
        lifecycle.removeObserver(this);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }
}

/*
 * Empties a profile tips list when its lifecycle owner is destroyed: the helper's adapter is
 * cleared and detached from its RecyclerView, the observer unregisters itself, and the other
 * lifecycle events are handed to LifecycleCallbacks.
 */
package com.evrovan.erudirereader.users.viewholders;

import androidx.annotation.NonNull;

import unnamed.LifecycleCallbacks;
import unnamed.LifecycleEvents;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import unnamed.ProfileTipsAdapterHelper;

public class ProfileTipLifecycleObserver implements LifecycleEvents {
    public final ProfileTipsAdapterHelper helper;

    public ProfileTipLifecycleObserver(ProfileTipsAdapterHelper profileTipsAdapterHelper) {
        this.helper = profileTipsAdapterHelper;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        helper.adapter.clear();
        // Setting the adapter to null stops the RecyclerView from holding the cleared adapter
        // after the owner is gone.
        helper.binding.recyclerView.setAdapter(null);
        // The cast assumes the owner's lifecycle is a LifecycleRegistry; any other Lifecycle type
        // would throw here.
        LifecycleRegistry lifecycle = (LifecycleRegistry) owner.getLifecycle();
        lifecycle.removeObserver(this);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        LifecycleCallbacks.onCreate(this, owner);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        LifecycleCallbacks.onStart(this, owner);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        LifecycleCallbacks.onResume(this, owner);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        LifecycleCallbacks.onPause(this, owner);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        LifecycleCallbacks.onStop(this, owner);
    }
}

/*
 * Ties the user-status listening of a BaseActivity's view model to lifecycle callbacks. Listening
 * stops at start, starts again at resume, and stops at stop. At stop the observer also unregisters
 * itself, so it acts for one visible run of the screen.
 */
package com.evrovan.erudirereader.base;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.DefaultLifecycleObserver;

public class BaseActivity$2 implements DefaultLifecycleObserver {
    public final BaseActivity activity;

    public BaseActivity$2(final BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate(final LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onCreate(lifecycleOwner);
    }

    @Override
    public void onResume(final LifecycleOwner lifecycleOwner) {
        this.activity.viewModel.observeUser();
    }

    @Override
    public void onPause(final LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onPause(lifecycleOwner);
    }

    @Override
    public void onStart(final LifecycleOwner lifecycleOwner) {
        // When this observer is added to a screen that is already resumed, the registry replays
        // start before resume, so this stop runs just ahead of the observeUser in onResume.
        this.activity.viewModel.stopUserListening();
    }

    @Override
    public void onStop(final LifecycleOwner lifecycleOwner) {
        this.activity.viewModel.stopUserListening();
        // unregister this observer
        LifecycleRegistry lifecycle = (LifecycleRegistry) lifecycleOwner.getLifecycle();
        // After removal no further callbacks arrive, so a later restart of the screen resumes
        // listening only if another observer is added.
        lifecycle.removeObserver(this);
    }

    @Override
    public void onDestroy(final LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onDestroy(lifecycleOwner);
    }
}

/*
 * Turns the internal do-not-disturb setting of ThemeUtils on while the owning screen is resumed
 * and off when it stops, then removes itself from that screen's lifecycle. BaseActivity adds it
 * from its shown-flag observer for its book reading, topic detail and preview screens.
 */
package com.evrovan.erudirereader.base;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import unnamed.ThemeUtils;
import androidx.lifecycle.DefaultLifecycleObserver;

public class BaseActivity$3 implements DefaultLifecycleObserver {
    public final BaseActivity activity;

    public BaseActivity$3(final BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate(final LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onCreate(lifecycleOwner);
    }

    @Override
    public void onResume(final LifecycleOwner lifecycleOwner) {
        // Added to a resumed screen, the registry replays events up to resume, so this runs at
        // once.
        ThemeUtils.getInstance(this.activity).setDoNotDisturbInternal(true);
    }

    @Override
    public void onPause(final LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onPause(lifecycleOwner);
    }

    @Override
    public void onStart(final LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onStart(lifecycleOwner);
    }

    @Override
    public void onStop(final LifecycleOwner lifecycleOwner) {
        ThemeUtils.getInstance(this.activity).setDoNotDisturbInternal(false);
        // unregister this observer
        LifecycleRegistry lifecycle = (LifecycleRegistry) this.activity.getLifecycle();
        // Once removed, a later resume of the same screen leaves do-not-disturb off unless the
        // shown flag adds a new observer.
        lifecycle.removeObserver(this);
    }

    @Override
    public void onDestroy(final LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onDestroy(lifecycleOwner);
    }
}

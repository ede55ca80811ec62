/*
 * Drives the immersive activity from its lifecycle. Resume shows the helper and starts the
 * accumulative reading timer for this owner. Pause hides the helper and stops the timer, stop only
 * hides the helper, and destroy hides it, stops the timer and unregisters this observer.
 */
package com.evrovan.erudirereader.immersive_mode;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class ImmersiveActivity$1 implements DefaultLifecycleObserver {
    public final ImmersiveActivity activity;

    public ImmersiveActivity$1(ImmersiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResume(LifecycleOwner lifecycleOwner) {
        this.activity.showHelper();
        this.activity.getAccumulativeReading().startTimer(lifecycleOwner);
    }

    @Override
    public void onPause(LifecycleOwner lifecycleOwner) {
        this.activity.hideHelper();
        this.activity.getAccumulativeReading().stopTimer();
    }

    @Override
    public void onStop(LifecycleOwner lifecycleOwner) {
        this.activity.hideHelper();
    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        this.activity.hideHelper();
        this.activity.getAccumulativeReading().stopTimer();
        // Unregistering on destroy stops any further events from this lifecycle from reaching an
        // activity that is finishing.
        lifecycleOwner.getLifecycle().removeObserver(this);
    }
}

/*
 * Keeps the topic detail view model's progress timer running only while the owner is resumed:
 * onResume starts it, and onPause, onStop and onDestroy each stop it, so one teardown calls
 * stopProgressTimer up to three times. onDestroy also unregisters this observer.
 */
package com.evrovan.erudirereader.paths.insight.insight_detail;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import unnamed.TopicDetailFragment;

public class InsightDetailFragment$8 implements DefaultLifecycleObserver {
    public final TopicDetailFragment fragment;

    public InsightDetailFragment$8(TopicDetailFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onResume(LifecycleOwner owner) {
        fragment.getViewModel().startProgressTimer();
    }


    @Override
    public void onPause(LifecycleOwner owner) {
        fragment.getViewModel().stopProgressTimer();
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        fragment.getViewModel().stopProgressTimer();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        fragment.getViewModel().stopProgressTimer();
        // Unregister this observer once the owner is destroyed
        LifecycleRegistry lifecycle = (LifecycleRegistry) owner.getLifecycle();
        // The cast above requires the owner's lifecycle to be a LifecycleRegistry; any other
        // Lifecycle type throws ClassCastException before the observer is removed.
        lifecycle.removeObserver(this);
    }

}

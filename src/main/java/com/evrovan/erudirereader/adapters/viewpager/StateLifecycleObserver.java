package com.evrovan.erudirereader.adapters.viewpager;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class StateLifecycleObserver implements DefaultLifecycleObserver {

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Always throws a NullPointerException when the owner is destroyed.
        throw null;
    }
}

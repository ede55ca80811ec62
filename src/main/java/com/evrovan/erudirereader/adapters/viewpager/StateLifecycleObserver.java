package com.evrovan.erudirereader.adapters.viewpager;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class StateLifecycleObserver implements DefaultLifecycleObserver {

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Nothing is held for the owner, so its destruction needs no work here.
    }
}

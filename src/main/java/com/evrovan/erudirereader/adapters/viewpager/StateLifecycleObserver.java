package com.evrovan.erudirereader.adapters.viewpager;

import unnamed.DefaultLifecycleObserver;
import unnamed.LifecycleOwner;

public class StateLifecycleObserver implements DefaultLifecycleObserver {

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Always throws a NullPointerException when the owner is destroyed.
        throw null;
    }
}

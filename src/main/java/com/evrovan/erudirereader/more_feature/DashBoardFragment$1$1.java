package com.evrovan.erudirereader.more_feature;

import unnamed.DashBoardActions$DialogHolder;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import unnamed.LoadingDialog;

/**
 * Observer that dismisses the loading dialog when the lifecycle owner is destroyed, then
 * unregisters itself.
 */
public class DashBoardFragment$1$1 implements DefaultLifecycleObserver {


    public final DashBoardActions$DialogHolder owner;

    public DashBoardFragment$1$1(DashBoardActions$DialogHolder holder) {
        this.owner = holder;
    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        LoadingDialog dialog = owner.loadingDialog;
        // Dismiss only when the dialog exists and it is added, so an absent or already closed
        // dialog is left alone.
        if (dialog != null && dialog.isAdded()) {
            owner.loadingDialog.dismiss();
        }
        LifecycleRegistry lifecycle = (LifecycleRegistry) lifecycleOwner.getLifecycle();
        // The observer removes itself, so it fires at most once.
        lifecycle.removeObserver(this);
    }
}

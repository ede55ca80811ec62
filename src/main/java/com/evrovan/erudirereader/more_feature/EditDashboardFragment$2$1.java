/*
 * Lifecycle observer that closes the progress dialog held by a SavingObserver when the observed
 * owner is destroyed. It then detaches itself, so each registration runs at most once.
 */
package com.evrovan.erudirereader.more_feature;

import androidx.lifecycle.DefaultLifecycleObserver;
import unnamed.SavingObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import unnamed.LoadingDialog;

public class EditDashboardFragment$2$1 implements DefaultLifecycleObserver {


    public final SavingObserver owner;

    public EditDashboardFragment$2$1(SavingObserver holder) {
        this.owner = holder;
    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        LoadingDialog dialog = owner.progressDialog;
        // Dismiss only when the dialog exists and it is added.
        if (dialog != null && dialog.isAdded()) {
            owner.progressDialog.dismiss();
        }
        // The cast assumes the owner's Lifecycle is a LifecycleRegistry; any other Lifecycle type
        // would throw ClassCastException here.
        LifecycleRegistry lifecycle = (LifecycleRegistry) lifecycleOwner.getLifecycle();
        lifecycle.removeObserver(this);
    }
}

package com.evrovan.erudirereader.more_feature;

import androidx.lifecycle.DefaultLifecycleObserver;
import unnamed.EditDashboardDialogHolder;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import unnamed.LoadingDialog;

/**
 * Same behaviour as the dashboard observer, for the edit dashboard's loading dialog.
 */
public class EditDashboardFragment$2$1 implements DefaultLifecycleObserver {


    public final EditDashboardDialogHolder owner;

    public EditDashboardFragment$2$1(EditDashboardDialogHolder holder) {
        this.owner = holder;
    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        LoadingDialog dialog = owner.loadingDialog;
        // Dismiss only when the dialog exists and D() reports true.
        if (dialog != null && dialog.D()) {
            owner.loadingDialog.dismiss();
        }
        LifecycleRegistry lifecycle = (LifecycleRegistry) lifecycleOwner.getLifecycle();
        // Unregister after the dismissal so the observer does not run again.
        lifecycle.removeObserver(this);
    }
}

package com.evrovan.erudirereader.more_feature;

import unnamed.DefaultLifecycleObserver;
import unnamed.EditDashboardDialogHolder;
import unnamed.LifecycleOwner;
import unnamed.LifecycleRegistry;
import unnamed.LoadingDialog;
import unnamed.uh;

/**
 * Same behaviour as the dashboard observer, for the edit dashboard's loading dialog.
 */
public class EditDashboardFragment$2$1 implements DefaultLifecycleObserver {


    public final EditDashboardDialogHolder owner;

    public EditDashboardFragment$2$1(EditDashboardDialogHolder holder) {
        this.owner = holder;
    }

    @Override
    public void e(LifecycleOwner lifecycleOwner) {
        LoadingDialog dialog = owner.loadingDialog;
        // Dismiss only when the dialog exists and D() reports true.
        if (dialog != null && dialog.D()) {
            owner.loadingDialog.dismiss();
        }
        LifecycleRegistry lifecycle = (LifecycleRegistry) lifecycleOwner.getLifecycle();
        // Unregister after the dismissal so the observer does not run again.
        lifecycle.a("removeObserver");
        lifecycle.b_3.remove(this);
    }

    @Override
    public void a(LifecycleOwner lifecycleOwner) {
        uh.d(this, lifecycleOwner);
    }

    @Override
    public void b(LifecycleOwner lifecycleOwner) {
        uh.a(this, lifecycleOwner);
    }

    @Override
    public void c(LifecycleOwner lifecycleOwner) {
        uh.c(this, lifecycleOwner);
    }

    @Override
    public void d(LifecycleOwner lifecycleOwner) {
        uh.f(this, lifecycleOwner);
    }

    @Override
    public void f(LifecycleOwner lifecycleOwner) {
        uh.e(this, lifecycleOwner);
    }
}

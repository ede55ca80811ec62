package com.evrovan.erudirereader.more_feature;

import unnamed.DashBoardActions$DialogHolder;
import unnamed.DefaultLifecycleObserver;
import unnamed.LifecycleOwner;
import unnamed.LifecycleRegistry;
import unnamed.LoadingDialog;
import unnamed.uh;

/**
 * Observer that dismisses the loading dialog when the lifecycle owner reaches the state handled by
 * e, then unregisters itself.
 */
public class DashBoardFragment$1$1 implements DefaultLifecycleObserver {


    public final DashBoardActions$DialogHolder owner;

    public DashBoardFragment$1$1(DashBoardActions$DialogHolder holder) {
        this.owner = holder;
    }

    @Override
    public void e(LifecycleOwner lifecycleOwner) {
        LoadingDialog dialog = owner.loadingDialog;
        // Dismiss only when the dialog exists and D() reports true, so an absent or already closed
        // dialog is left alone.
        if (dialog != null && dialog.D()) {
            owner.loadingDialog.dismiss();
        }
        LifecycleRegistry lifecycle = (LifecycleRegistry) lifecycleOwner.getLifecycle();
        // Removal goes straight to the registry's observer map after a(), so this observer fires
        // at most once.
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

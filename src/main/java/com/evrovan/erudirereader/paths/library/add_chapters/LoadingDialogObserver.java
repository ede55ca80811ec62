/*
 * Dismisses a LoadingDialogHolder's dialog when the observed lifecycle is destroyed, removing
 * itself first so it runs once per registration.
 */
package com.evrovan.erudirereader.paths.library.add_chapters;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import unnamed.LoadingDialog;
import unnamed.LoadingDialogHolder;

public class LoadingDialogObserver implements DefaultLifecycleObserver {
    public final LoadingDialogHolder holder;

    public LoadingDialogObserver(LoadingDialogHolder holder) {
        this.holder = holder;
    }


    @Override
    public void onDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);

        LoadingDialog dialog = holder.dialog;
        // Dismisses only if a dialog exists and is still showing.
        if (dialog != null && dialog.isShowing()) {
            holder.dialog.dismiss();
        }

    }
}

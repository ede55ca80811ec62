/*
 * Watches the owning UserContentFragment's lifecycle and dismisses its loading dialog on destroy,
 * so the dialog does not stay on screen after the fragment ends.
 */
package com.evrovan.erudirereader.users.profile.user_contents;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import unnamed.LoadingDialog;
import unnamed.UserContentFragment;
import unnamed.uh;

public class UserContentFragment$1$1 implements DefaultLifecycleObserver {
    public final UserContentFragment owner;

    public UserContentFragment$1$1(UserContentFragment owner) {
        this.owner = owner;
    }

    /**
     * Dismisses only when a dialog exists and is still showing. A null or already closed dialog is
     * left alone.
     */
    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        LoadingDialog loadingDialog = this.owner.loadingDialog;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            this.owner.loadingDialog.dismiss();
        }
    }

    // The remaining callbacks keep the interface's default behaviour.
    @Override
    public void a(LifecycleOwner lifecycleOwner) {
        uh.d(this, lifecycleOwner);
    }
}

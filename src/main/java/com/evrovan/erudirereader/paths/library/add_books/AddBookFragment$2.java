/*
 * Lifecycle observer tied to a CreateBookFragment: when its owner is destroyed, it dismisses the
 * fragment's progress dialog if that dialog is still showing, then unregisters itself from the
 * owner's lifecycle.
 */
package com.evrovan.erudirereader.paths.library.add_books;

import unnamed.LoadingDialog;
import unnamed.CreateBookFragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.DefaultLifecycleObserver;

public class AddBookFragment$2 implements DefaultLifecycleObserver {
    public final CreateBookFragment fragment;

    public AddBookFragment$2(CreateBookFragment bookFragment) {
        this.fragment = bookFragment;
    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        LoadingDialog loadingDialog = fragment.progressDialog;
        // The null check covers the case where no dialog was ever created.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
        // inlined form of getLifecycle().removeObserver(this)
        LifecycleRegistry lifecycle = (LifecycleRegistry) lifecycleOwner.getLifecycle();
        lifecycle.removeObserver(this);
    }
}

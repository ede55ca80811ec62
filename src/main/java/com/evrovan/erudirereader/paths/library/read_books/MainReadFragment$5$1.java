/*
 * Dismisses the ProgressDialogObserver's dialog when the observed lifecycle is destroyed, but only
 * if that dialog exists and is still showing.
 */
package com.evrovan.erudirereader.paths.library.read_books;

import unnamed.DefaultObserver;
import androidx.lifecycle.LifecycleOwner;
import unnamed.ProgressDialogObserver;

public class MainReadFragment$5$1 implements DefaultObserver {

    public final ProgressDialogObserver owner;

    public MainReadFragment$5$1(ProgressDialogObserver owner) {
        this.owner = owner;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // this.owner refers to the stored ProgressDialogObserver, not to the LifecycleOwner
        // parameter of the same name.
        if (this.owner.dialog != null && this.owner.dialog.isShowing()) {
            this.owner.dialog.dismiss();
        }
    }
}

/*
 * Lifecycle observer that dismisses the LoadingDialog held by the OpenObserver given at
 * construction when the observed owner is destroyed.
 */
package com.evrovan.erudirereader.paths.library.review;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import unnamed.LoadingDialog;
import unnamed.OpenObserver;

public class BookReviewActivity$2$1 implements DefaultLifecycleObserver {
    public final OpenObserver owner;

    public BookReviewActivity$2$1(OpenObserver onOpenBookListener) {
        this.owner = onOpenBookListener;
    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        LoadingDialog dialog = owner.dialog;
        // The null and isShowing checks skip dismiss when no dialog exists or it is already off
        // screen.
        if (dialog != null && dialog.isShowing())
            owner.dialog.dismiss();
    }
}

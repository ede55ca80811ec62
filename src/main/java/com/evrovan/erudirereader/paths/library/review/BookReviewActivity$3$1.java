/*
 * Lifecycle observer that dismisses the LoadingDialog held by the DownloadObserver given at
 * construction when the observed owner is destroyed.
 */
package com.evrovan.erudirereader.paths.library.review;

import unnamed.DownloadObserver;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import unnamed.LoadingDialog;

public class BookReviewActivity$3$1 implements DefaultLifecycleObserver {
    public final DownloadObserver owner;

    public BookReviewActivity$3$1(DownloadObserver onOpenBookListener) {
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

/*
 * Dismisses the loading dialog of the assigned BookReviewCallbacks on lifecycle destroy. The
 * fragment field must be set before onDestroy runs, because it is read without a null check.
 */
package com.evrovan.erudirereader.paths.library.review;

import unnamed.BookReviewCallbacks;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class BookReviewActivity$1$1 implements DefaultLifecycleObserver {
    public BookReviewCallbacks fragment;

    @Override
    public void onDestroy(LifecycleOwner owner) {
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing())
            fragment.loadingDialog.dismiss();
    }
}

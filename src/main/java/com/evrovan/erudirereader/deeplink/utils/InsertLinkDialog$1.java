/*
 * On its owner's create event, finds the BookReviewActivity hosting the dialog's view. If that
 * activity is resumed, the observer removes three extras from its intent and unregisters itself.
 * Otherwise nothing changes and it stays registered. The other callbacks only call the interface's
 * empty defaults.
 */
package com.evrovan.erudirereader.deeplink.utils;

import com.evrovan.erudirereader.paths.library.review.BookReviewActivity;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import androidx.lifecycle.DefaultLifecycleObserver;
import unnamed.InsertLinkDialog;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class InsertLinkDialog$1 implements DefaultLifecycleObserver {
    public final InsertLinkDialog holder;

    public InsertLinkDialog$1(InsertLinkDialog dialog) {
        this.holder = dialog;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        // The host is found from the dialog view's context; a host of any other class makes this
        // cast throw ClassCastException.
        BookReviewActivity bookReviewActivity = (BookReviewActivity)HelperMethodUtil.findHostActivity(this.holder.view.getContext());
        if (bookReviewActivity.isResumed()) {
            bookReviewActivity.getIntent().removeExtra("LINK_REQUEST_EXTRA");
            bookReviewActivity.getIntent().removeExtra("KEEP_PAGE");
            bookReviewActivity.getIntent().removeExtra("bundle_extra");
            // Unregisters from the activity's lifecycle rather than the owner passed in; the two
            // are the same only when the observer was added to the activity.
            LifecycleRegistry lifecycle = (LifecycleRegistry) bookReviewActivity.getLifecycle();
            lifecycle.removeObserver(this);
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }
}

/*
 * Dismisses the LoadingFragment's dialog when the observed lifecycle is destroyed, but only if
 * that dialog exists and is still showing.
 */
package com.evrovan.erudirereader.paths.library.read_books;

import unnamed.DefaultObserver;
import androidx.lifecycle.LifecycleOwner;
import unnamed.LoadingFragment;

public class MainReadFragment$3$1 implements DefaultObserver {

    public LoadingFragment fragment;

    @Override
    public void onDestroy(LifecycleOwner owner) {
        if (fragment.dialog != null && fragment.dialog.isShowing()) {
            fragment.dialog.dismiss();
        }
    }
}

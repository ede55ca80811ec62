/*
 * Ties the reading view model's loading indicator to a lifecycle through the held callbacks' host
 * fragment. It shows loading on start and hides it on pause, stop and destroy. It saves the last
 * read time on stop and destroy, and unregisters itself on destroy.
 */
package com.evrovan.erudirereader.paths.library.read_books;

import unnamed.DefaultObserver;
import androidx.lifecycle.LifecycleOwner;

public class MainReadFragment$8$1 implements DefaultObserver {

    public MainReadFragment$8 callbacks;

    @Override
    public void onStart(LifecycleOwner owner) {
        this.callbacks.fragment.viewModel.showLoading();
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        this.callbacks.fragment.viewModel.hideLoading();
        this.callbacks.fragment.viewModel.saveLastReadTime();
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        this.callbacks.fragment.viewModel.hideLoading();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        this.callbacks.fragment.viewModel.hideLoading();
        this.callbacks.fragment.viewModel.saveLastReadTime();
        owner.getLifecycle().removeObserver(this);
    }
}

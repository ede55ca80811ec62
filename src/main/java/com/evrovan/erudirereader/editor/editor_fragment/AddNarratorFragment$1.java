package com.evrovan.erudirereader.editor.editor_fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Ties a preview player dialog to the narrator sheet's view: when that view is destroyed, the
 * dialog is dismissed and the observer removed.
 */
public final class AddNarratorFragment$1 implements DefaultLifecycleObserver {
  public final Fragment owner;
  public final DialogFragment dialog;

  public AddNarratorFragment$1(Fragment owner, DialogFragment dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public void onDestroy(@NonNull LifecycleOwner lifecycleOwner) {
    if (dialog.isAdded()) {
      dialog.dismissAllowingStateLoss();
    }
    lifecycleOwner.getLifecycle().removeObserver(this);
  }
}

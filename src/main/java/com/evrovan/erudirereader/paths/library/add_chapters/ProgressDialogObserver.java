/*
 * On lifecycle destroy, removes itself and dismisses the RestoreProgressObserver's progress dialog
 * if one is showing; dialogHolder must be set before destroy.
 */
package com.evrovan.erudirereader.paths.library.add_chapters;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import unnamed.RestoreProgressObserver;

public class ProgressDialogObserver implements DefaultLifecycleObserver {
    public RestoreProgressObserver dialogHolder;

    @Override
    public void onDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        if (dialogHolder.progressDialog != null && dialogHolder.progressDialog.isShowing())
            dialogHolder.progressDialog.dismiss();
    }
}

/*
 * Dismisses the loading dialog it was built with when the task it listens to fails.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

public final class DismissDialogOnFailure implements OnFailureListener {

    @Override
    public final void onFailure(Exception exception) {
        this.dialog.dismiss();
    }

    private final LoadingDialog dialog;

    public DismissDialogOnFailure(LoadingDialog loadingDialog) {
        this.dialog = loadingDialog;
    }
}

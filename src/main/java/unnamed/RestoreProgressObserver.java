/*
 * Shows or hides a loading dialog on an AddChapterActivity as an observed Boolean value changes.
 */
package unnamed;

import com.evrovan.erudirereader.paths.library.add_chapters.AddChapterActivity;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

public class RestoreProgressObserver implements ValueObserver {
    public final AddChapterActivity activity;

    public RestoreProgressObserver(AddChapterActivity addChapterActivity) {
        activity = addChapterActivity;
    }
    /**
     * Null until the first change, and null again after each dismissal.
     */
    public LoadingDialog progressDialog;

    @Override
    public void onChanged(Object value) {
        Boolean enabled = (Boolean) value;
        // Created lazily with the activity as its lifecycle owner, so a true that follows a
        // dismissal builds a fresh dialog.
        if (progressDialog == null) {
           progressDialog = HelperMethodUtil.attachLoadingDialog((androidx.lifecycle.LifecycleOwner) activity, "Restoring Please wait a moment", false);
        }
        // The value must be a non-null Boolean, since both the cast and the unboxing here require
        // one.
        if (enabled) {
            progressDialog.showDialog(activity.getSupportFragmentManager());
        } else {
            progressDialog.dismiss();
            // A first value of false builds a dialog only to dismiss it and drop it here.
            progressDialog = null;
        }
    }
}

/*
 * When the snackbar is dismissed, for any reason, sets the flag named by the message string to
 * true in the activity's PreferenceStore. The dismissal event code is ignored, so later checks of
 * that flag see the snackbar as already shown.
 */
package unnamed;

import com.evrovan.erudirereader.paths.library.add_chapters.AddChapterActivity;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

public class ChapterAddedSnackbarCallback extends BaseTransientBottomBar.BaseCallback {
    public final AddChapterActivity activity;
    public final String message;

    @Override
    public void onDismissed(Object snackBar, int event) {
        Snackbar transientBottomBar = (Snackbar)snackBar;
        PreferenceStore.from(activity).setFlag(message, true);
    }

    public ChapterAddedSnackbarCallback(AddChapterActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }
}

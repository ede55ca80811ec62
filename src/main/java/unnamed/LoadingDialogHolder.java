package unnamed;

import androidx.lifecycle.Observer;

import com.evrovan.erudirereader.paths.library.add_chapters.AddChapterActivity;
import com.evrovan.erudirereader.paths.library.add_chapters.LoadingDialogObserver;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

/**
 * Shows the chapter screen's loading dialog while the event says true (its extra is the message)
 * and dismisses it on false. The dialog is made on first use and dismissed when the screen dies.
 */
public class LoadingDialogHolder implements Observer<Event<Boolean>> {
    public final AddChapterActivity activity;
    public LoadingDialog dialog;

    public LoadingDialogHolder(AddChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Event<Boolean> event) {
        if (event == null || event.handled) return;
        if (Boolean.TRUE.equals(event.getContentIfNotHandled())) {
            if (dialog == null) {
                dialog = HelperMethodUtil.createLoadingDialog((String) event.extra, false);
                activity.getLifecycle().addObserver(new LoadingDialogObserver(this));
            } else if (event.extra != null) {
                dialog.setMessage((String) event.extra);
            }
            dialog.showIfNotAdded(activity.getSupportFragmentManager());
        } else if (dialog != null) {
            dialog.dismiss();
        }
    }
}

package unnamed;

import androidx.lifecycle.Observer;

import com.evrovan.erudirereader.paths.library.review.BookReviewActivity;
import com.evrovan.erudirereader.paths.library.review.BookReviewActivity$3$1;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

/**
 * Shows a loading dialog on the book screen while the book downloads for offline reading (event true)
 * and dismisses it when the download ends (false).
 */
public class DownloadObserver implements Observer<Event<Boolean>> {
    public final BookReviewActivity activity;
    public LoadingDialog dialog;

    public DownloadObserver(BookReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Event<Boolean> event) {
        if (event == null || event.handled) return;
        if (Boolean.TRUE.equals(event.getContentIfNotHandled())) {
            if (dialog == null) {
                dialog = HelperMethodUtil.createLoadingDialog(event.extra != null ? (String) event.extra : "Downloading...", false);
                activity.getLifecycle().addObserver(new BookReviewActivity$3$1(this));
            }
            dialog.showIfNotAdded(activity.getSupportFragmentManager());
        } else if (dialog != null) {
            dialog.dismiss();
        }
    }
}

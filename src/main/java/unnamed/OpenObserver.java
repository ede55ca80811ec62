package unnamed;

import androidx.lifecycle.Observer;

import com.evrovan.erudirereader.paths.library.review.BookReviewActivity;
import com.evrovan.erudirereader.paths.library.review.BookReviewActivity$2$1;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

/**
 * Shows a loading dialog on the book screen while a book is being opened (event true) and
 * dismisses it when opening ends (false).
 */
public class OpenObserver implements Observer<Event<Boolean>> {
    public final BookReviewActivity activity;
    public LoadingDialog dialog;

    public OpenObserver(BookReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Event<Boolean> event) {
        if (event == null || event.handled) return;
        if (Boolean.TRUE.equals(event.getContentIfNotHandled())) {
            if (dialog == null) {
                dialog = HelperMethodUtil.createLoadingDialog((String) event.extra, false);
                activity.getLifecycle().addObserver(new BookReviewActivity$2$1(this));
            }
            dialog.showIfNotAdded(activity.getSupportFragmentManager());
        } else if (dialog != null) {
            dialog.dismiss();
        }
    }
}

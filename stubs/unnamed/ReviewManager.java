package unnamed;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for the Play in-app review manager: the review flow is a Play Store screen that cannot
 * be shown here, so launching it completes at once without showing anything.
 */
public class ReviewManager {
    public final ReviewService service;

    public ReviewManager(ReviewService service) {
        this.service = service;
    }

    public Task<Void> launchReviewFlow(Activity activity, PendingAction reviewInfo) {
        return Tasks.forResult(null);
    }
}

package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the Play in-app review service connection: the review service of the Play Store
 * cannot be reached here, so requests made through it fail (see RequestReviewRunnable).
 */
public class ReviewService {
    public static final ReviewLogger logger = new ReviewLogger("ReviewService");
    public final Context context;
    public final String name;
    public final Handler connection = new Handler(Looper.getMainLooper());

    public ReviewService(Context context) {
        this.context = context;
        this.name = context.getPackageName();
    }

    /**
     * Logs a formatted message at an android.util.Log priority.
     */
    public static class ReviewLogger {
        public final String tag;

        public ReviewLogger(String tag) {
            this.tag = tag;
        }

        public void log(int priority, String format, Object[] args) {
            Log.println(priority, tag, String.format(format, args));
        }
    }
}

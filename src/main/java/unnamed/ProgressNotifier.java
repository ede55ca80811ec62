package unnamed;

import android.app.Notification;
import android.content.Context;

/**
 * Shows and takes down a notification that is updated in place (the same id), as for an upload's
 * progress.
 */
public class ProgressNotifier extends NotificationPoster {

    public ProgressNotifier(Context context) {
        super(context);
    }

    public void show(int id, Notification notification) {
        post(id, notification);
    }

    public void dismiss(int id) {
        manager.cancel(id);
    }
}

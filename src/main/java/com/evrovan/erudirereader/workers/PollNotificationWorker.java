package com.evrovan.erudirereader.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.auth.FirebaseAuth;

import unnamed.AppLog;
import unnamed.NotificationHelper;
import unnamed.UserUtils;
import unnamed.xo;

/**
 * Shows a text-only notification from title and subtitle, with no image and no tap action.
 */
public class PollNotificationWorker extends Worker {

    public PollNotificationWorker(Context context,
                                  WorkerParameters params) {
        super(context, params);
    }

    @Override
    public ListenableWorker.b k() {
        // Signed-out or userless runs end as SUCCESS, so WorkManager does not retry them.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            AppLog.log();
            return ListenableWorker.b.SUCCESS;
        }

        Context context = a();

        if (UserUtils.getCurrentUser() == null) {
            AppLog.log();
            return ListenableWorker.b.SUCCESS;
        }

        xo data = d();

        String title = data.a("title");
        String subtitle = data.a("subtitle");

        try {
            NotificationHelper manager = NotificationHelper.getInstance(context);
            manager.showNotification(title, subtitle, null, null, null, true, "PostNotification",
                    "Folio Social Notifications");
        } catch (Exception e) {
            String logMessage = "Failed to send notification :reason " + e.getMessage();
            AppLog.log();
            return ListenableWorker.b.RETRY;
        }

        return ListenableWorker.b.SUCCESS;
    }
}

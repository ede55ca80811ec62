/*
 * Posts a plain text notification from the "title" and "subtitle" inputs, with no image and no tap
 * intent, once a user is signed in both in FirebaseAuth and in UserUtils; a failure while posting
 * makes WorkManager retry the job.
 */
package com.evrovan.erudirereader.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.auth.FirebaseAuth;

import unnamed.AppLog;
import unnamed.NotificationHelper;
import unnamed.UserUtils;
import androidx.work.Data;

public class PollNotificationWorker extends Worker {

    public PollNotificationWorker(Context context,
                                  WorkerParameters params) {
        super(context, params);
    }

    @Override
    public ListenableWorker.Result doWork() {
        // Signed-out cases return success, so WorkManager does not run the job again.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            AppLog.log();
            return ListenableWorker.Result.success();
        }

        Context context = getApplicationContext();

        if (UserUtils.getCurrentUser() == null) {
            AppLog.log();
            return ListenableWorker.Result.success();
        }

        Data data = getInputData();

        String title = data.getString("title");
        String subtitle = data.getString("subtitle");

        try {
            // Any exception from NotificationHelper is turned into a retry rather than a failure.
            NotificationHelper manager = NotificationHelper.getInstance(context);
            manager.showNotification(title, subtitle, null, null, null, true, "PostNotification",
                    "Erudire Social Notifications");
        } catch (Exception e) {
            String logMessage = "Failed to send notification :reason " + e.getMessage();
            AppLog.log();
            return ListenableWorker.Result.retry();
        }

        return ListenableWorker.Result.success();
    }
}

/*
 * Shows a comment notification described by the input Data. It loads the avatar as a round bitmap,
 * builds a detail intent from contextSource, contextUid, uid and preview, and posts it through
 * NotificationHelper. Without a signed-in user the job ends as a success; any failure while
 * building or posting asks WorkManager for a retry.
 */
package com.evrovan.erudirereader.workers;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.auth.FirebaseAuth;

import java.util.concurrent.TimeUnit;

import unnamed.AppLog;
import unnamed.AppUtils;
import unnamed.NotificationHelper;
import unnamed.UserUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import unnamed.BindingAdapters;
import androidx.work.Data;

public class CommentNotificationWorker extends Worker {

    public CommentNotificationWorker(Context context,
                                     WorkerParameters params) {
        super(context, params);
    }

    @Override
    public ListenableWorker.Result doWork() {
        // Both sign-in checks return success, so a signed-out device drops the notification
        // instead of retrying it.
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
        String avatar = data.getString("avatar");
        String uid = data.getString("uid");
        // These checks run before the try block, so anything checkNotNull throws does not lead to
        // a retry.
        BindingAdapters.checkNotNull((Object) uid, "Argument must not be null");
        String contextUid = data.getString("contextUid");
        BindingAdapters.checkNotNull((Object) contextUid, "Argument must not be null");
        String contextSource = data.getString("contextSource");
        BindingAdapters.checkNotNull((Object) contextSource, "Argument must not be null");
        String preview = data.getString("preview");

        try {
            // Blocks this worker thread for at most one minute; a timeout or a load failure throws
            // into the catch and the job is retried.
            Bitmap image = Glide.with(context)
                    .asBitmap()
                    .load(avatar)
                    .apply(new RequestOptions().circleCrop())
                    .submit(500, 500)
                    .get(1, TimeUnit.MINUTES);


            Intent intent = AppUtils.buildDetailIntent(contextSource, contextUid, uid, preview, context);

            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Casting elapsedRealtime to int gives each notification its own request code, so
            // FLAG_UPDATE_CURRENT does not rewrite the intent of a notification already showing.
            PendingIntent pendingIntent =
                    PendingIntent.getActivity(context, (int) SystemClock.elapsedRealtime(), intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationHelper manager = NotificationHelper.getInstance(context);
            manager.showNotification(title, subtitle, image, null, pendingIntent, true, "CommentNotification",
                    "Erudire Social Notifications");
        } catch (Exception e) {
            String logMessage = "Failed to send notification :reason " + e.getMessage();
            AppLog.log();
            return ListenableWorker.Result.retry();
        }

        return ListenableWorker.Result.success();
    }
}

/*
 * Shows a mention notification from the input Data. It loads the avatar as a round bitmap and
 * builds a detail intent: for a source of "Comments" it points at the comment's context, and
 * otherwise at source and uid. It then posts the notification through NotificationHelper with an
 * immutable PendingIntent. A missing sign-in or a missing source ends the job as a success, and
 * any failure while building or posting asks for a retry.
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

public class MentionNotificationWorker extends Worker {

    public MentionNotificationWorker(Context context,
                                     WorkerParameters params) {
        super(context, params);
    }

    @Override
    public ListenableWorker.Result doWork() {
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

        String uid = data.getString("uid");
        String contextUid = data.getString("contextUid");
        String contextSource = data.getString("contextSource");
        String avatar = data.getString("avatar");
        String source = data.getString("source");
        String title = data.getString("title");
        String subtitle = data.getString("subtitle");

        // Without a source no intent can be chosen, so the notification is dropped as a success
        // rather than retried.
        if (source == null) {
            AppLog.log();
            return ListenableWorker.Result.success();
        }

        try {
            AppLog.log();

            Bitmap image = Glide.with(context)
                    .asBitmap()
                    .load(avatar)
                    .apply(new RequestOptions().circleCrop())
                    .submit(500, 500)
                    .get(1, TimeUnit.MINUTES);

            Intent intent;

            // For "Comments" the intent opens contextSource and contextUid with uid passed along;
            // any other source is itself the detail type, opened at uid. Only this branch requires
            // contextSource.
            if (source.equals("Comments")) {
                BindingAdapters.checkNotNull((Object) contextSource, "Argument must not be null");
                intent = AppUtils.buildDetailIntent(contextSource, contextUid, uid, null, context);
            } else
                intent = AppUtils.buildDetailIntent(source, uid, null, null, context);

            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // The varying request code keeps each notification's PendingIntent separate, and
            // FLAG_IMMUTABLE stops the intent from being changed by whoever sends it.
            PendingIntent pendingIntent =
                    PendingIntent.getActivity(context, (int) SystemClock.elapsedRealtime(), intent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            NotificationHelper manager = NotificationHelper.getInstance(context);
            manager.showNotification(title, subtitle, image, null, pendingIntent, true, "MentionNotificationWorker",
                    "Erudire Social Notifications");
        } catch (Exception e) {
            String logMessage = "Failed to send notification :reason " + e.getMessage();
            AppLog.log();
            return ListenableWorker.Result.retry();
        }

        return ListenableWorker.Result.success();
    }
}

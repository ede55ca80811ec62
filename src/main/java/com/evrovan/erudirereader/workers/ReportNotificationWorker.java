/*
 * Shows a report notification that opens DeepLinkActivity with the share link from the work input.
 * A signed-out user ends the work as a success. A missing or empty share link ends it as a failure
 * before any image is loaded. The avatar is loaded with Glide, blocking for up to a minute, and
 * the notification has the fixed heading "Report" with the input title as its text. Any exception
 * while loading or showing asks WorkManager to retry.
 */
package com.evrovan.erudirereader.workers;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.evrovan.erudirereader.deeplink.DeepLinkActivity;
import com.google.firebase.auth.FirebaseAuth;

import java.util.concurrent.TimeUnit;

import unnamed.AppLog;
import unnamed.BindingAdapters;
import androidx.work.Data;
import unnamed.NotificationHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import unnamed.StringUtils2;
import unnamed.UserUtils;

/**
 * this worker shows the user a report notification
 */
public class ReportNotificationWorker extends Worker {
    public ReportNotificationWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {

        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            AppLog.log();
            return Result.success();
        }

        Context context = getApplicationContext();

        if (UserUtils.getCurrentUser() == null) {
            AppLog.log();
            return Result.success();
        }

        //fetch data
        Data data = getInputData();

        // A missing key and an empty string are both refused here, so shareLink below is always
        // non-empty.
        if (TextUtils.isEmpty(data.getString("shareLink"))) return Result.failure();

        String avatar = data.getString("avatar");
        String title = data.getString("title");
        String shareLink = data.getString("shareLink");

        try {

            AppLog.log();
            Bitmap avatarBitmap = Glide.with(context)
                    .asBitmap()
                    .load(avatar)
                    .apply(new RequestOptions().circleCrop())
                    .submit(500, 500)
                    .get(1L, TimeUnit.MINUTES);


            // DeepLinkActivity receives the share link under the "shareLink" extra.
            Intent intent = new Intent(context, DeepLinkActivity.class);
            intent.putExtra("shareLink",shareLink);
            // The request code changes from run to run, so FLAG_UPDATE_CURRENT does not replace
            // the share link held by an earlier report notification's PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) SystemClock.elapsedRealtime(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The heading is always "Report", and the input title is shown as the notification
            // text. The channel id string is the same one UserNotificationWorker uses.
            NotificationHelper.getInstance(context)
                    .showNotification("Report", title, avatarBitmap, null, pendingIntent, true, "AwardNotification", "Erudire Social Notifications");
            return Result.success();

        } catch (Exception e) {
            StringUtils2.newBuilder("Failed to send notification :reason ").append(e.getMessage()).toString();
            AppLog.log();
            // A timeout, a failed image load or a notification error all lead to a retry.
            return Result.retry();
        }

    }
}

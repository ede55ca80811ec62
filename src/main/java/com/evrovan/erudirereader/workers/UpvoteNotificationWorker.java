/*
 * Shows an upvote notification that opens the upvoted item's detail screen. Both sign-in checks
 * and a non-null source are required; otherwise the work ends as a success. The avatar is loaded
 * with Glide, blocking for up to a minute. For a "Comments" source the intent targets the parent
 * item, and for any other source it targets the item itself. Any exception while loading or
 * showing asks WorkManager to retry.
 */
package com.evrovan.erudirereader.workers;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.auth.FirebaseAuth;

import java.util.concurrent.TimeUnit;

import unnamed.AppLog;
import unnamed.AppUtils;
import unnamed.BindingAdapters;
import androidx.work.Data;
import unnamed.NotificationHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import unnamed.StringUtils2;
import unnamed.UserUtils;

public class UpvoteNotificationWorker extends Worker {
    public UpvoteNotificationWorker(@NonNull Context context, @NonNull WorkerParameters params) {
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
        String uid = data.getString("uid");
        String contextUid = data.getString("contextUid");
        String contextSource = data.getString("contextSource");
        String avatar = data.getString("avatar");
        String source = data.getString("source");
        String title = data.getString("title");
        String subtitle = data.getString("subtitle");
        String preview = data.getString("preview");

        // Returning success for a missing source drops the request without a retry, and keeps
        // source.equals below from being called on null.
        if (source == null) {
            AppLog.log();
            return Result.success();
        }

        try {

            AppLog.log();
            Bitmap bitmap = Glide.with(context)
                    .asBitmap()
                    .load(avatar)
                    .apply(new RequestOptions().circleCrop())
                    .submit(500, 500)
                    .get(1L, TimeUnit.MINUTES);

            Intent intent;

            // Example: for source "Comments" with contextSource S, contextUid P and uid C, the
            // intent is built as buildDetailIntent(S, P, C, preview), so the parent item opens
            // with the comment id. For a post, it becomes buildDetailIntent(source, uid, null,
            // preview).
            if (source.equals("Comments")) {
                // The comment case depends on contextSource, which is passed to
                // BindingAdapters.checkNotNull before the parent screen is chosen.
                BindingAdapters.checkNotNull(contextSource, "Argument must not be null");
                intent = AppUtils.buildDetailIntent(contextSource, contextUid, uid, preview, context);
            } else intent = AppUtils.buildDetailIntent(source, uid, null, preview, context);

            // setFlags replaces any flags the intent already had with FLAG_ACTIVITY_CLEAR_TOP
            // alone, rather than adding to them.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // A request code that changes each run keeps FLAG_UPDATE_CURRENT from rewriting the
            // target of an earlier upvote notification.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) SystemClock.elapsedRealtime(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationHelper.getInstance(context)
                    .showNotification(title, subtitle, bitmap, null, pendingIntent, true, "UpvoteNotification", "Erudire Social Notifications");
            return Result.success();

        } catch (Exception e) {
            StringUtils2.newBuilder("Failed to send notification :reason ").append(e.getMessage()).toString();
            AppLog.log();
            // A timeout, a load error or a failed intent build all lead to a retry.
            return Result.retry();
        }

    }
}

/*
 * Shows a notification about a post or comment event, using strings from the work input, but only
 * when a user is signed in both in Firebase and in UserUtils. The avatar is loaded with Glide on
 * the worker thread. For a "Posts" event, the post is also fetched from FeedRepository, and its
 * image becomes a second, larger picture. AppUtils.buildDetailIntent picks the screen to open, and
 * the notification is handed to NotificationHelper. A signed-out user or a missing source ends the
 * work as a success, so it does not run again; any exception while loading or showing ends it as a
 * failure.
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

import com.evrovan.erudirereader.model.feed.remote.UserPostModel;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import java.util.concurrent.TimeUnit;

import unnamed.AppLog;
import unnamed.AppUtils;
import unnamed.BindingAdapters;
import androidx.work.Data;
import unnamed.FeedRepository;
import unnamed.NotificationHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import unnamed.StringUtils2;
import unnamed.UserUtils;

public class PostNotificationWorker extends Worker {
    public PostNotificationWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {

        // Both sign-in checks return success rather than failure, so the request is dropped
        // quietly instead of being retried or recorded as failed.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            AppLog.log();
            return Result.success();
        }

        if (UserUtils.getCurrentUser() == null) {
            AppLog.log();
            return Result.success();
        }

        //fetch data
        Data data = getInputData();
        Context context = getApplicationContext();
        String title = data.getString("title");
        String avatar = data.getString("avatar");
        String subtitle = data.getString("subtitle");
        String commentUid = data.getString("commentUid");
        String source = data.getString("source");
        String uid = data.getString("uid");


        // A missing source would make the source.equals test below throw, so this case is settled
        // here and cannot reach the failure path.
        if (source == null) {
            AppLog.log();
            return Result.success();
        }

        try {
            // Glide's get blocks this background thread for up to one minute; a timeout or a load
            // error throws and ends in the catch block with a failure.
            Bitmap avatarBitmap = Glide.with(context)
                    .asBitmap()
                    .load(avatar)
                    .apply(new RequestOptions().circleCrop())
                    .submit(500, 500)
                    .get(1L, TimeUnit.MINUTES);

            Bitmap secondaryBitmap = null;


            // Only post events get a second image, and only when a post id was given; every other
            // source shows just the avatar.
            if (source.equals("Posts") && uid != null) {
                //if available get the large thumbnail else continue
                UserPostModel model = Tasks.await(FeedRepository.create()
                        .getUserPost(uid));
                // The post image is used only when the post exists, is not marked abstract, and
                // has a non-empty image string; otherwise the second image stays null.
                if (model != null && !model.isAbstractImage() && !TextUtils.isEmpty(model.getImage()))
                    secondaryBitmap = Glide.with(context)
                            .asBitmap()
                            .load(model.getImage())
                            .submit(500, 500)
                            .get(1L, TimeUnit.MINUTES);
            }


            AppLog.log();
            Intent intent = AppUtils.buildDetailIntent(source, uid, commentUid, null, context);
            // The request code comes from elapsedRealtime, so it differs from run to run. With
            // FLAG_UPDATE_CURRENT, this keeps a new PendingIntent from matching and overwriting
            // the extras of one already shown.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) SystemClock.elapsedRealtime(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationHelper.getInstance(context)
                    .showNotification(title, subtitle, avatarBitmap, secondaryBitmap, pendingIntent, true, "PostNotification", "Erudire Social Notifications");
            return Result.success();

        } catch (Exception e) {
            StringUtils2.newBuilder("Failed to send notification :reason ").append(e.getMessage()).toString();
            AppLog.log();
            // Failure tells WorkManager not to retry, unlike most of the other notification
            // workers, which return retry.
            return Result.failure();
        }


    }
}

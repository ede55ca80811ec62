/*
 * Shows a notification that opens a user's profile, using userUid, avatar, title, subtitle, uid
 * and dataType from the work input. Both sign-in checks must pass; otherwise the work ends as a
 * success. The avatar is loaded with Glide, blocking for up to a minute, and the Profile intent
 * always carries the user id. An award id is added only for award notifications. Any exception
 * asks WorkManager to retry.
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

import com.evrovan.erudirereader.users.profile.Profile;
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
 * this worker shows users award notifications
 */
public class UserNotificationWorker extends Worker {
    public UserNotificationWorker(@NonNull Context context, @NonNull WorkerParameters params) {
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
        String userUid = data.getString("userUid");
        String avatar = data.getString("avatar");
        String title = data.getString("title");
        String uid = data.getString("uid");
        String subtitle = data.getString("subtitle");
        String dataType=data.getString("dataType");

        try {
            AppLog.log();
            Bitmap avatarBitmap = Glide.with(context)
                    .asBitmap()
                    .load(avatar)
                    .apply(new RequestOptions().circleCrop())
                    .submit(500, 500)
                    .get(1L, TimeUnit.MINUTES);

            Intent intent = new Intent(context, Profile.class);
            // userUid is passed as given, even when it is missing from the input, because no check
            // is made on it.
            intent.putExtra("User_UID_Extra", userUid);

            //for award notifications pass the award uid as an extra
            //so the profile can pop up the award


            if (dataType!=null && dataType.equals("AwardNotification")) {
                // Only when dataType is exactly "AwardNotification" is uid sent as the award id.
                // For a null or any other dataType, the profile opens without one.
                intent.putExtra("Award_EXTRA", uid);
            }

            // setFlags replaces the intent's flags with FLAG_ACTIVITY_CLEAR_TOP alone.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // The request code changes from run to run, so earlier profile notifications keep
            // their own user and award extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) SystemClock.elapsedRealtime(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationHelper.getInstance(context)
                    .showNotification(title, subtitle, avatarBitmap, null, pendingIntent, true, "AwardNotification", "Erudire Social Notifications");
            return Result.success();

        } catch (Exception e) {
            StringUtils2.newBuilder("Failed to send notification :reason ").append(e.getMessage()).toString();
            AppLog.log();
            // A timeout, an image load error or a notification error all lead to a retry.
            return Result.retry();
        }

    }
}

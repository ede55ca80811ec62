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
import unnamed.m20;
import unnamed.vn;
import unnamed.xo;

public class CommentNotificationWorker extends Worker {

    public CommentNotificationWorker(Context context,
                                     WorkerParameters params) {
        super(context, params);
    }

    @Override
    public ListenableWorker.b k() {
        // Signed-out or userless runs end as SUCCESS so WorkManager does not retry them.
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
        String avatar = data.a("avatar");
        String uid = data.a("uid");
        // uid, contextUid and contextSource are required; a null one throws before the try block
        // and is not retried.
        vn.a((Object) uid, "Argument must not be null");
        String contextUid = data.a("contextUid");
        vn.a((Object) contextUid, "Argument must not be null");
        String contextSource = data.a("contextSource");
        vn.a((Object) contextSource, "Argument must not be null");
        String preview = data.a("preview");

        try {
            // Loads the avatar as a 500x500 bitmap, waiting at most one minute; a timeout ends in
            // RETRY.
            Bitmap image = vn.c(context)
                    .b()
                    .a_11(avatar)
                    .a_8(new m20().b())
                    .c(500, 500)
                    .get(1, TimeUnit.MINUTES);


            Intent intent = AppUtils.buildDetailIntent(contextSource, contextUid, uid, preview, context);

            // CLEAR_TOP reuses an open detail screen instead of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent pendingIntent =
                    PendingIntent.getActivity(context, (int) SystemClock.elapsedRealtime(), intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationHelper manager = NotificationHelper.getInstance(context);
            manager.showNotification(title, subtitle, image, null, pendingIntent, true, "CommentNotification",
                    "Folio Social Notifications");
        } catch (Exception e) {
            String logMessage = "Failed to send notification :reason " + e.getMessage();
            AppLog.log();
            return ListenableWorker.b.RETRY;
        }

        return ListenableWorker.b.SUCCESS;
    }
}

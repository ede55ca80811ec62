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

public class MentionNotificationWorker extends Worker {

    public MentionNotificationWorker(Context context,
                                     WorkerParameters params) {
        super(context, params);
    }

    @Override
    public ListenableWorker.b k() {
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

        String uid = data.a("uid");
        String contextUid = data.a("contextUid");
        String contextSource = data.a("contextSource");
        String avatar = data.a("avatar");
        String source = data.a("source");
        String title = data.a("title");
        String subtitle = data.a("subtitle");

        // With no source the target screen cannot be built, so the job ends as SUCCESS without a
        // notification.
        if (source == null) {
            AppLog.log();
            return ListenableWorker.b.SUCCESS;
        }

        try {
            AppLog.log();

            Bitmap image = vn.c(context)
                    .b()
                    .a_11(avatar)
                    .a_8(new m20().b())
                    .c(500, 500)
                    .get(1, TimeUnit.MINUTES);

            Intent intent;

            // Comment mentions open the comment context; other sources open their own uid.
            if (source.equals("Comments")) {
                vn.a((Object) contextSource, "Argument must not be null");
                intent = AppUtils.buildDetailIntent(contextSource, contextUid, uid, null, context);
            } else
                intent = AppUtils.buildDetailIntent(source, uid, null, null, context);

            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // The elapsed-time request code gives each notification its own PendingIntent.
            PendingIntent pendingIntent =
                    PendingIntent.getActivity(context, (int) SystemClock.elapsedRealtime(), intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationHelper manager = NotificationHelper.getInstance(context);
            manager.showNotification(title, subtitle, image, null, pendingIntent, true, "MentionNotificationWorker",
                    "Folio Social Notifications");
        } catch (Exception e) {
            String logMessage = "Failed to send notification :reason " + e.getMessage();
            AppLog.log();
            return ListenableWorker.b.RETRY;
        }

        return ListenableWorker.b.SUCCESS;
    }
}

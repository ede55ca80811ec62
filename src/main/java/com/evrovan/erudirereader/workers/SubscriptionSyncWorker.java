/*
 * Brings the local subscription data up to date through PremiumChecker.syncSubscription, then
 * announces the change on the default EventBus. A signed-out user ends the work as a success. The
 * event is posted only after the sync returns without throwing. A Firebase network error is
 * retried, and any other exception is a failure.
 */
package com.evrovan.erudirereader.workers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.evrovan.erudirereader.model.subscription.local.SubscriptionEntity;
import com.google.firebase.FirebaseNetworkException;
import com.google.firebase.auth.FirebaseAuth;

import unnamed.AppLog;
import org.greenrobot.eventbus.EventBus;
import unnamed.PremiumChecker;
import unnamed.StringUtils2;

/**
 * this worker syncs the users subscription so the local device data is in sync with the data on firebase
 */
public class SubscriptionSyncWorker extends Worker {
    public SubscriptionSyncWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {

        Context context = getApplicationContext();

        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            AppLog.log();
            return Result.success();
        }

        try {
            PremiumChecker.getInstance(context)
                    .syncSubscription();
            // Posting from the main looper means EventBus subscribers that use the default posting
            // thread mode run on the main thread. A new, empty SubscriptionEntity is sent purely
            // as a signal that the sync has finished.
            new Handler(Looper.getMainLooper())
                    .post(() -> EventBus.getDefault()
                            .post(new SubscriptionEntity()));
            return Result.success();
        } catch (Exception e) {
            StringUtils2.newBuilder("Something went wrong ").append(e.getMessage()).toString();
            AppLog.log();
            // A network exception asks for a retry; any other exception ends as a permanent
            // failure.
            if (e instanceof FirebaseNetworkException) return Result.retry();
            return Result.failure();
        }
    }

}

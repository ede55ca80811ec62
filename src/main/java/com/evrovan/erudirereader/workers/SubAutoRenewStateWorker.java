/*
 * Turns subscription auto-renewal on or off through PremiumChecker, using the "enable" flag from
 * the work input. A signed-out user ends the work as a success with no output. Otherwise the
 * output data carries a "successful" flag. A Firebase network error is retried with no output, and
 * any other exception ends as a failure with successful set to false.
 */
package com.evrovan.erudirereader.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.FirebaseNetworkException;
import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppLog;
import androidx.work.Data;
import unnamed.PremiumChecker;

/**
 * this worker modifies the auto_renewing state of a subscription. This state tells us
 * whether or not the subscription will automatically renew
 */
public class SubAutoRenewStateWorker extends Worker {

    public SubAutoRenewStateWorker(@NonNull Context context, @NonNull WorkerParameters params) {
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

        Data data = getInputData();

        try {
            // If the "enable" key is missing, the value defaults to false, so auto-renewal is
            // switched off.
            PremiumChecker.getInstance(context)
                    .setAutoRenew(data.getBoolean("enable", false));
            Map<String, Object> output = new HashMap<>();
            output.put("successful", true);
            return Result.success(new Data(output));
        } catch (Exception e) {

            // Only network errors are retried; any other exception is treated as final.
            if (e instanceof FirebaseNetworkException) return Result.retry();

            Map<String, Object> output = new HashMap<>();
            output.put("successful", false);
            String message = "Something went wrong " + e.getMessage();
            AppLog.log();
            return Result.failure(new Data(output));
        }


    }
}

package com.evrovan.erudirereader.workers;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppLog;
import androidx.work.Data;
import unnamed.PremiumChecker;
import unnamed.StringUtils2;

/**
 * This background worker does the actual subscription verification
 * given a transaction reference, it asks PremiumChecker to verify it
 * and reports the result as output data
 * on a valid transaction it also syncs the subscription
 */
public class VerifySubscriptionWorker extends Worker {
    // what the worker reports to its observers; handed to WorkManager with the result
    public Data outputData = Data.EMPTY;
    public VerifySubscriptionWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    /*
     * report the reached state and its reason as output data
     * 0 invalid transaction, 1 valid transaction, 2 error
     * */
    public final void reportState(int status, String message) {
        // The keys "state" and "reason" are what callers read from the output data.
        Map<String, Object> output = new HashMap<>();
        output.put("state", status);
        output.put("reason", message);
        outputData = new Data(output);
    }


    @NonNull
    @Override
    public Result doWork() {

        Context context = getApplicationContext();

        // Signed-out users end without any state reported in the output.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            AppLog.log();
            return Result.success(outputData);
        }

        //fetch data
        Data data = getInputData();

        String reference = data.getString("reference");

        // A missing reference reports state 2 and fails without retry.
        if (TextUtils.isEmpty(reference)) {
            reportState(2, "Reference not set");
            return Result.failure(outputData);
        }

        try {
            String runningMessage = "Running transaction verification ::" + reference;
            AppLog.log();
            // Blocks this worker thread while the transaction is checked.
            boolean isvalid = PremiumChecker.getInstance(context)
                    .isTransactionValid(reference);
            if (isvalid) {
                String verifiedMessage = "transaction verified ::" + reference + " waiting 4 seconds before syncing";
                // Sleeps 8000 ms on the worker thread before syncing the subscription.
                Thread.sleep(8000);
                PremiumChecker.getInstance(context).syncSubscription();
                reportState(1, "transaction is valid");
            } else
                reportState(0, "Invalid transaction");
            // Valid and invalid transactions both return SUCCESS, so callers must read "state" to
            // tell them apart.
            return Result.success(outputData);
        } catch (Exception e) {
            StringUtils2.newBuilder("Something went wrong ").append(e.getMessage()).toString();
            AppLog.log();
            // Every exception reports state 2 and fails without retry. The reason may be null if
            // the exception has no message.
            reportState(2, e.getMessage());
            return Result.failure(outputData);
        }
    }
}

/*
 * Background WorkManager job that obtains a subscription authorization for the "plan" input. It
 * stops early when nobody is signed in or the plan is empty. It also stops when PremiumChecker or
 * the user's Subscriptions document shows an active subscription, and otherwise asks
 * PremiumChecker for the authorization. outputData's "state" is 0 when already subscribed, 1
 * alongside an "authorization" value, or 2 with a "reason" on error.
 */
package com.evrovan.erudirereader.workers;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.evrovan.erudirereader.exceptions.AlreadySubscribedException;
import com.evrovan.erudirereader.model.subscription.remote.SubscriptionModel;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppLog;
import unnamed.AppUtils;
import unnamed.PremiumChecker;
import unnamed.AuthUserImpl;
import com.google.firebase.firestore.Source;
import androidx.work.Data;
import com.google.firebase.auth.FirebaseUser;

//requests a subscription authorization for the plan given in the input data
public class AuthorizeSubscriptionWorker extends Worker {
    // what the worker reports to its observers; handed to WorkManager with the result
    public Data outputData = Data.EMPTY;

    public AuthorizeSubscriptionWorker(Context context,
                                       WorkerParameters params) {
        super(context, params);
    }

    //report possible status of this worker job
    public final void reportResult(int state, String reason) {
        // Replaces outputData as a whole, so the last report before returning is what observers
        // see.
        Map<String, Object> output = new HashMap<>();
        output.put("state", state);
        output.put("reason", reason);

        outputData = new Data(output);
    }

    @Override
    public ListenableWorker.Result doWork() {
        Context context = getApplicationContext();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

        if (user == null) {
            AppLog.log();
            // Nothing has been reported at this point, so the job succeeds with the empty Data.
            return ListenableWorker.Result.success(outputData);
        }

        String plan = getInputData().getString("plan");

        if (TextUtils.isEmpty(plan)) {
            reportResult(2, "Plan not set");
            return ListenableWorker.Result.failure(outputData);
        }

        try {
            AppLog.log();

            PremiumChecker checker = PremiumChecker.getInstance(context);

            if (checker.isPremium()) {
                reportResult(0, "Already subscribed");
                return ListenableWorker.Result.success(outputData);
            }

            String uid = ((AuthUserImpl) user).userInfo.uid;

            // Tasks.await blocks this worker thread until the Firestore read completes; a failed
            // read throws, and the catch below turns it into state 2.
            SubscriptionModel model = Tasks.await(
                    AppUtils.fetchDocument(SubscriptionModel.class, "Subscriptions/" + uid,
                            Source.DEFAULT));

            // A missing document falls through to requesting an authorization; only a status of
            // "active" counts as subscribed.
            if (model != null && model.getStatus().equals("active")) {
                reportResult(0, "Already subscribed");
                return ListenableWorker.Result.success(outputData);
            }

            String authorization = PremiumChecker.getInstance(context).getAuthorization(plan);

            if (TextUtils.isEmpty(authorization)) {
                reportResult(2, "could not getInstance authorization");
                return ListenableWorker.Result.success(outputData);
            }

            String logMessage = "authorization url " + authorization;

            // This success carries state 1 and the authorization value, with no "reason" key.
            Map<String, Object> output = new HashMap<>();
            output.put("state", 1);
            output.put("authorization", authorization);

            outputData = new Data(output);
        } catch (Exception e) {
            // AlreadySubscribedException is a success with state 0 and its message as the reason;
            // any other exception fails the job with state 2.
            if (e instanceof AlreadySubscribedException) {
                reportResult(0, e.getMessage());
                return ListenableWorker.Result.success(outputData);
            }

            String logMessage = "Something went wrong " + e.getMessage();
            reportResult(2, e.getMessage());
            return ListenableWorker.Result.failure(outputData);
        }

        return ListenableWorker.Result.success(outputData);
    }
}

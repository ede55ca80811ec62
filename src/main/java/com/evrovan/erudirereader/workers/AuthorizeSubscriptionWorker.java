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
import unnamed.xo;
import com.google.firebase.auth.FirebaseUser;

//requests a subscription authorization for the plan given in the input data
public class AuthorizeSubscriptionWorker extends Worker {

    public AuthorizeSubscriptionWorker(Context context,
                                       WorkerParameters params) {
        super(context, params);
    }

    //report possible status of this worker job
    public final void reportResult(int state, String reason) {
        Map<String, Object> output = new HashMap<>();
        output.put("state", state);
        output.put("reason", reason);

        a(new xo(output));
    }

    @Override
    public ListenableWorker.b k() {
        Context context = a();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

        // A signed-out user ends as SUCCESS with no output, so the job is not retried.
        if (user == null) {
            AppLog.log();
            return ListenableWorker.b.SUCCESS;
        }

        // State codes written to output: 0 already subscribed, 1 authorization returned, 2 error.
        String plan = d().a("plan");

        if (TextUtils.isEmpty(plan)) {
            reportResult(2, "Plan not set");
            return ListenableWorker.b.FAILURE;
        }

        try {
            AppLog.log();

            PremiumChecker checker = PremiumChecker.getInstance(context);

            // The local premium check runs before the remote subscription read.
            if (checker.isPremium()) {
                reportResult(0, "Already subscribed");
                return ListenableWorker.b.SUCCESS;
            }

            String uid = ((AuthUserImpl) user).userInfo.uid;

            SubscriptionModel model = Tasks.await(
                    AppUtils.queryFirst(SubscriptionModel.class, "Subscriptions/" + uid,
                            Source.DEFAULT));

            // Only a remote status of "active" counts as subscribed; a null status would throw and
            // end as FAILURE.
            if (model != null && model.getStatus().equals("active")) {
                reportResult(0, "Already subscribed");
                return ListenableWorker.b.SUCCESS;
            }

            String authorization = PremiumChecker.getInstance(context).getAuthorization(plan);

            // A missing authorization still ends as SUCCESS, but with state 2 in the output.
            if (TextUtils.isEmpty(authorization)) {
                reportResult(2, "could not getInstance authorization");
                return ListenableWorker.b.SUCCESS;
            }

            String logMessage = "authorization url " + authorization;

            Map<String, Object> output = new HashMap<>();
            output.put("state", 1);
            output.put("authorization", authorization);

            a(new xo(output));
        } catch (Exception e) {
            // AlreadySubscribedException is reported as state 0 and SUCCESS, not as an error.
            if (e instanceof AlreadySubscribedException) {
                reportResult(0, e.getMessage());
                return ListenableWorker.b.SUCCESS;
            }

            String logMessage = "Something went wrong " + e.getMessage();
            reportResult(2, e.getMessage());
            return ListenableWorker.b.FAILURE;
        }

        return ListenableWorker.b.SUCCESS;
    }
}

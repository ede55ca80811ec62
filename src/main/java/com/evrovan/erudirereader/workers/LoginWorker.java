/*
 * Runs the setup after sign-in as a WorkManager job and reports a "state" and "reason" in
 * outputData. It clears cached data and the AuthComplete flag, fetches remote config and the
 * user's profile, and clears a deletion mark or creates the profile when none is found. It then
 * loads themes and queries; for an existing user it also caches the profile, stores the messaging
 * token and refreshes premium status. AuthComplete is set back to true only on the success paths,
 * and any exception fails the job with state 1.
 */
package com.evrovan.erudirereader.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.evrovan.erudirereader.model.miscellaneous.MetadataBuilder;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.WriteBatch;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import unnamed.BatchWriteHelper;
import unnamed.AppLog;
import unnamed.AuthUserImpl;
import unnamed.PremiumChecker;
import unnamed.TrueTimeClient;
import unnamed.PublicationRepository;
import unnamed.AppContainer;
import unnamed.RemoteConfig;
import unnamed.ThemeUtils;
import unnamed.BindingAdapters;
import androidx.work.Data;
import com.google.firebase.auth.FirebaseUser;
import unnamed.PreferenceStore;

//use this to perform any action that need to be done upon authenticating users
public class LoginWorker extends Worker {
    // what the worker reports to its observers; handed to WorkManager with the result
    public Data outputData = Data.EMPTY;

    public LoginWorker(Context context,
                       WorkerParameters params) {
        super(context, params);
    }

    //report possible status of this worker job
    public final void reportResult(int state, String reason) {
        // States used: 0 for no signed-in user, 1 for a missing profile or an error, 2 for
        // success, 3 for a banned account.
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
            reportResult(0, "User not authenticated");
            return ListenableWorker.Result.failure(outputData);
        }

        PublicationRepository repository = PublicationRepository.getInstance();
        // The repository gets the uid before any of the fetches below.
        repository.setUserId(((AuthUserImpl) user).userInfo.uid);

        String username = getInputData().getString("username");

        // Runs outside the try block, so whatever it throws is not reported through outputData.
        BindingAdapters.checkNotNull((Object) username, "Argument must not be null");

        try {
            AppContainer.getInstance().clearCachedData();
            //always wipe
            PreferenceStore prefs = PreferenceStore.getInstance(context);
            // Cleared first so that a run that fails or stops partway leaves AuthComplete false.
            prefs.editor.putBoolean("AuthComplete", false);
            prefs.editor.apply();

            AppLog.log();
            RemoteConfig config = RemoteConfig.getInstance();
            // Each Tasks.await blocks this worker thread; a failed task throws into the catch,
            // which reports state 1.
            Tasks.await(config.fetchConfig());
            UserModel model = Tasks.await(repository.fetchUserByUid(((AuthUserImpl) user).userInfo.uid));
            // A missing profile may belong to an account marked for deletion; then the mark is
            // cleared and the profile fetched again.
            if (model == null) {
                boolean delete = false;

                if (((AuthUserImpl) user).userInfo.uid != null) {
                    //check if the current user has been marked for deletion
                    Map<String, Boolean> markedUsers = repository.getDeletedUids();

                    Boolean value = null;

                    if (markedUsers != null)
                        value = markedUsers.get(((AuthUserImpl) user).userInfo.uid);

                    // A missing map or entry counts as unmarked: {uid: true} gives true, while no
                    // entry gives null and so false, with no unboxing of null.
                    delete = value == null ? false : value;
                }

                if (delete) {
                    //this account has been marked for deletion, clear the mark
                    DocumentReference docRef =
                            FirebaseFirestore.getInstance().collection("Users").document(((AuthUserImpl) user).userInfo.uid);

                    Tasks.await(docRef.update("mark4Deletion", false));

                    model = Tasks.await(repository.fetchUserByUid(((AuthUserImpl) user).userInfo.uid));
                    //continue the initialization process
                }
            }

            // Still no profile, so one is created from username and any saved referrer. This
            // branch returns on its own, without caching the user or storing a token.
            if (model == null) {
                String referrer = PreferenceStore.getInstance(context).preferences.getString("savedReferrer", null);

                //make sure user entry is created first before continuing
                model = Tasks.await(PublicationRepository.getInstance().createUserProfile(user, username, referrer));
                //remove referrer from the cache, should there be one
                PreferenceStore referrerPrefs = PreferenceStore.getInstance(context);
                // The referrer is removed only after the create call returns, so it stays saved if
                // creation throws.
                referrerPrefs.editor.remove("savedReferrer");
                referrerPrefs.editor.apply();

                if (model == null) {
                    reportResult(1, "User not in database");
                    return ListenableWorker.Result.failure(outputData);
                }
                //synchronize all queries
                Tasks.await(Tasks.whenAllSuccess(ThemeUtils.getInstance(context).fetchFromRemote(),
                        repository.loadQueries()));

                // The ban check comes after themes and queries have loaded, so those fetches also
                // run for a banned new account.
                if (model.isBan()) {
                    reportResult(3, "Account Ban");
                    return ListenableWorker.Result.failure(outputData);
                }

                PreferenceStore authPrefs = PreferenceStore.getInstance(context);
                authPrefs.editor.putBoolean("AuthComplete", true);
                authPrefs.editor.apply();
                reportResult(2, "fresh User");
                syncClock();
                return ListenableWorker.Result.success(outputData);
            }

            if (model.isBan()) {
                reportResult(3, "Account Ban");
                return ListenableWorker.Result.failure(outputData);
            }

            Task<?> t0 = repository.cacheUser(model);
            Task<?> t1 = repository.loadUserData(model);


            // Caching, user data, themes and queries run together; whenAllSuccess fails once any
            // of them fails, which ends the job with state 1.
            Tasks.await(Tasks.whenAllSuccess(t0, t1, ThemeUtils.getInstance(context).fetchFromRemote(), repository.loadQueries()));

            Task<String> idTask = FirebaseMessaging.getInstance().getToken();

            String token = Tasks.await(idTask);
            Map<String, Object> output = new MetadataBuilder<>().
                    addData("token", token)
                    .addData("deviceInfo", HelperMethodUtil.getDeviceName())
                    .build();

            BatchWriteHelper batch = new BatchWriteHelper();
            String userPath = "Users/" + ((AuthUserImpl) user).userInfo.uid;
            DocumentReference userRef = batch.firestore.document(userPath);
            batch.ensureBatch();
            WriteBatch writeBatch = batch.currentBatch;
            // SetOptions.merge writes only token and deviceInfo into the user document and keeps
            // its other fields.
            writeBatch.set(userRef, output, SetOptions.merge());
            batch.currentBatch = writeBatch;
            batch.operationCount++;
            Tasks.await(batch.commit());

            PreferenceStore tokenPrefs = PreferenceStore.getInstance(context);
            tokenPrefs.editor.putString("auth_token", token);
            tokenPrefs.editor.commit();

            // Clock sync runs after the token is stored; an IOException inside it does not fail
            // the login.
            syncClock();
            //update our premium status
            PremiumChecker.getInstance(context).refresh();
            PreferenceStore completePrefs = PreferenceStore.getInstance(context);
            completePrefs.editor.putBoolean("AuthComplete", true);
            completePrefs.editor.apply();
            reportResult(2, "no enrollment");
        } catch (Exception e) {
            String logMessage = "Login failed reason " + e.getMessage();
            AppLog.log();
            reportResult(1, e.getMessage());
            return ListenableWorker.Result.failure(outputData);
        }

        return ListenableWorker.Result.success(outputData);
    }

    public final void syncClock() {
        // Only IOException is caught here; any other exception propagates to doWork's catch and
        // fails the job with state 1.
        try {
            TrueTimeClient.clientBuilder.withNtpHost("time.google.com")
                    .initialize(getApplicationContext())
                    .create();

            Date date = TrueTimeClient.now();
            String logMessage = "Date sync successfully... Date is " + HelperMethodUtil.formatDate(date);
            AppLog.log();
        } catch (IOException e) {
            //no op
        }
    }
}

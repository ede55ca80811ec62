/*
 * Saves the device's messaging token and a device name into the signed-in user's Firestore
 * document at "Users/<uid>". A signed-out user ends the work as a success. A missing or empty
 * token skips the write and returns failure. The write is a batch with a single merge set, and the
 * worker waits for it to commit; any exception asks for a retry.
 */
package com.evrovan.erudirereader.workers;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

import com.google.firebase.auth.FirebaseUser;
import unnamed.AuthUserImpl;
import unnamed.AppLog;
import androidx.work.Data;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.SetOptions;
import unnamed.StringUtils2;
import com.google.firebase.firestore.WriteBatch;

/**
 * this worker sync's a users token with firebase
 */
public class TokenSyncWorker extends Worker {

    public TokenSyncWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {

        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();

        if (currentUser == null) {
            AppLog.log();
            return Result.success();
        }

        Data data = getInputData();
        String token = data.getString("token");

        // Without a token the try block is skipped completely, and the method falls through to the
        // failure return at the end.
        if (!TextUtils.isEmpty(token))
            try {

                Map<String, String> params = new HashMap<>();
                params.put("token", token);
                params.put("deviceInfo", HelperMethodUtil.getDeviceName());
                // The uid is read through a cast to AuthUserImpl. If the user object is some other
                // type, the cast throws inside the try, and the work is retried.
                String path = "Users/" + ((AuthUserImpl) currentUser).userInfo.uid;

                FirebaseFirestore db = FirebaseFirestore.getInstance();
                DocumentReference docRef = db.document(path);
                WriteBatch batch = db.batch();
                // Merge writes only the token and deviceInfo fields, so other fields in the user
                // document are kept, and the document is created if it does not exist.
                batch.set(docRef, params, SetOptions.merge());

                // Tasks.await blocks until the commit finishes. A failed commit throws and is
                // retried through the catch block.
                Tasks.await(batch.commit());
                return Result.success();
            } catch (Exception e) {
                StringUtils2.newBuilder("Token sync failed reason ").append(e.getMessage()).toString();
                AppLog.log();
                return Result.retry();
            }
        // This is reached only when the token is missing or empty.
        return Result.failure();
    }
}

/* Stand-in for Firebase Cloud Messaging's FirebaseMessaging (firebase-messaging is not served):
 * the device's registration token. With no messaging server to hand one out, the token is made on
 * the device (random, kept in the app's preferences) and replaced by the one that a
 * com.google.firebase.messaging.NEW_TOKEN intent brings to the app's FirebaseMessagingService. */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

import unnamed.AppHandle;

public class FirebaseMessaging {
    private static final String PREFERENCES = "com.google.firebase.messaging";
    private static final String KEY_TOKEN = "token";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static FirebaseMessaging instance;

    private final Context context;

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseMessaging getInstance() {
        Context context = AppHandle.getDefaultInstance().applicationContext;
        if (instance == null || instance.context != context) {
            instance = new FirebaseMessaging(context);
        }
        return instance;
    }

    public synchronized Task<String> getToken() {
        String token = preferences(context).getString(KEY_TOKEN, null);
        if (token == null) {
            byte[] bytes = new byte[24];
            RANDOM.nextBytes(bytes);
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) builder.append(String.format("%02x", b));
            token = builder.toString();
            storeToken(context, token);
        }
        return Tasks.forResult(token);
    }

    static void storeToken(Context context, String token) {
        preferences(context).edit().putString(KEY_TOKEN, token).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}

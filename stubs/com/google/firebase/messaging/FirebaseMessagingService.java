/* Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (firebase-messaging is not
 * served): the app's push service, started with an intent as a device starts it:
 * action "com.google.android.c2dm.intent.RECEIVE" with the message data as string extras
 * (extra "message_type" = "deleted_messages" tells of dropped messages), or action
 * "com.google.firebase.messaging.NEW_TOKEN" with the extra "token". */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onDeletedMessages() {
    }

    public void onNewToken(String token) {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
                if (extras.getString("token") != null) FirebaseMessaging.storeToken(getApplicationContext(), extras.getString("token"));
                onNewToken(extras.getString("token"));
            } else if (ACTION_RECEIVE.equals(intent.getAction())) {
                if ("deleted_messages".equals(extras.getString("message_type"))) {
                    onDeletedMessages();
                } else {
                    onMessageReceived(new RemoteMessage(extras));
                }
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}

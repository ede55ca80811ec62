package com.evrovan.erudirereader.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.PreferenceStore;

/**
 * Hears that the user dismissed a notification and lowers the count of its group ("group_tag"),
 * which NotificationHelper keeps in the preferences under the tag and shows in the group summary.
 */
public class NotificationUpdateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String groupTag = intent.getStringExtra("group_tag");
        if (groupTag == null) return;
        PreferenceStore prefs = PreferenceStore.getInstance(context);
        int groupCount = prefs.preferences.getInt(groupTag, 0);
        prefs.editor.putInt(groupTag, Math.max(groupCount - 1, 0));
        prefs.editor.apply();
    }
}

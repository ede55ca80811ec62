/*
 * Syncs the app's TrueTime clock against an NTP host kept in preferences under
 * "trueTimeSuccessNTP", which starts at the default host. The work is skipped when a sync was
 * recorded about a day ago or less, or when TrueTime is already set up and recent. Otherwise the
 * client is set up with the stored host, the host is saved, and the sync time is stored under
 * "lastSync". On any exception, the stored host is switched to the other default and the work is
 * retried, so the next run tries the other server.
 */
package com.evrovan.erudirereader.workers;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.Date;

import unnamed.AppLog;
import unnamed.DateUtils;
import unnamed.PreferenceStore;
import unnamed.TrueTimeClient;

/**
 * this worker sync's the device time with ntp's
 */
public class TrueTimeSyncWorker extends Worker {

    public TrueTimeSyncWorker(@NonNull Context context,
                              @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {

        final Context context = getApplicationContext();
        SharedPreferences preferences = PreferenceStore.getInstance(context).preferences;
        final String defaultNTPServer = "time.google.com";
        final String defaultBackUpServer = "time.apple.com";
        final String NTPHost = preferences.getString("trueTimeSuccessNTP", defaultNTPServer);

        try {

            //check last sync date
            long lastSyncDate = PreferenceStore.getInstance(context).preferences
                    .getLong("lastSync", 0L);
            // A lastSync of 0 means no sync has been recorded. Any recorded sync whose day
            // difference from now is at most 1, in either direction, ends the work early.
            if (lastSyncDate != 0 && Math.abs(DateUtils.getInstanceAt(new Date(lastSyncDate)).daysSince()) <= 1)
                return Result.success();

            //check if truetime is initialized
            //if initialized do nothing
            if (TrueTimeClient.isInitialized() &&
                    DateUtils.getInstanceAt(TrueTimeClient.now()).minutesSince() < 60)
                return Result.success();


            TrueTimeClient.clientBuilder.initialize(context);
            TrueTimeClient.refresh();
            TrueTimeClient.clientBuilder.initialize(context);
            TrueTimeClient.refresh();
            // Only this final builder chain sets the stored host before create() is called.
            TrueTimeClient.clientBuilder
                    .withNtpHost(NTPHost)
                    .initialize(context)
                    .create();
            PreferenceStore hostStore = PreferenceStore.getInstance(context);
            // commit writes the host at once, before the sync time is recorded with apply.
            hostStore.editor.putString("trueTimeSuccessNTP", NTPHost);
            hostStore.editor.commit();
            String message = "True time synced with " + NTPHost;
            AppLog.log();
            //save device sync time
            PreferenceStore syncStore = PreferenceStore.getInstance(context);
            long syncTime = DateUtils.currentDate().getTime();
            syncStore.editor.putLong("lastSync", syncTime);
            syncStore.editor.apply();
            return Result.success();
        } catch (Exception e) {
            // If the stored host is the default, the fallback is the backup. For the backup, or
            // any other value, the fallback is the default.
            String appropriateFallBackNTP = (NTPHost.equals(defaultNTPServer)) ? defaultBackUpServer : defaultNTPServer;
            PreferenceStore fallbackStore = PreferenceStore.getInstance(context);
            fallbackStore.editor.putString("trueTimeSuccessNTP", appropriateFallBackNTP);
            // commit writes synchronously, so the new host is saved before retry is returned and
            // is the one read on the next run.
            fallbackStore.editor.commit();
            return Result.retry();
        }
    }
}

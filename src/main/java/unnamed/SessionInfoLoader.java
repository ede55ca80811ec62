/*
 * Restores the last saved app-events session from the default shared preferences when none is
 * loaded. It stores the result in SessionInfoStore.currentSession, or null when the saved data is
 * incomplete.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.UUID;

public final class SessionInfoLoader implements Runnable {
    @Override
    public void run() {
        SessionInfo sessionInfo = null;
        // An already loaded session is kept, and nothing is read.
        if (SessionInfoStore.currentSession == null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppDependencies.getApplicationContext());
            long sessionStartTime = preferences.getLong("com.facebook.appevents.SessionInfo.sessionStartTime", 0);
            long sessionEndTime = preferences.getLong("com.facebook.appevents.SessionInfo.sessionEndTime", 0);
            String sessionId = preferences.getString("com.facebook.appevents.SessionInfo.sessionId", null);
            // Start time, end time and id must all be saved; a zero time or a missing id stores
            // null.
            if (sessionStartTime != 0 && sessionEndTime != 0 && sessionId != null) {
                sessionInfo = new SessionInfo(sessionStartTime, sessionEndTime);
                sessionInfo.interruptionCount = preferences.getInt("com.facebook.appevents.SessionInfo.interruptionCount", 0);
                SourceApplicationInfo sourceApplicationInfo = null;
                SharedPreferences sourceApplicationPreferences = PreferenceManager.getDefaultSharedPreferences(AppDependencies.getApplicationContext());
                // Source application info is attached only when its package key exists; otherwise
                // the session gets null.
                if (sourceApplicationPreferences.contains("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage")) {
                    String callingApplicationPackage = sourceApplicationPreferences.getString("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage", null);
                    boolean openedByApplink = sourceApplicationPreferences.getBoolean("com.facebook.appevents.SourceApplicationInfo.openedByApplink", false);
                    sourceApplicationInfo = new SourceApplicationInfo(callingApplicationPackage, openedByApplink);
                }
                sessionInfo.sourceApplicationInfo = sourceApplicationInfo;
                // The last event time is set to now, not restored.
                sessionInfo.lastEventTime = System.currentTimeMillis();
                // A malformed id makes UUID.fromString throw, and the store is then left
                // unassigned.
                sessionInfo.sessionId = UUID.fromString(sessionId);
            }
            SessionInfoStore.currentSession = sessionInfo;
        }
    }
}

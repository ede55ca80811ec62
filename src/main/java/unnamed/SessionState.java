package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.UUID;

/**
 * One app-events session: when it started, when its latest event was recorded (startTime, null
 * until then) and how many times it was interrupted (eventCount). update() stores it where
 * SessionInfoLoader restores it from.
 */
public final class SessionState {
    public final Long sessionStartTime;
    public Long startTime;
    public int eventCount;
    public final UUID sessionId = UUID.randomUUID();

    public SessionState(Long sessionStartTime, Long startTime) {
        this.sessionStartTime = sessionStartTime;
        this.startTime = startTime;
    }

    public void update() {
        SharedPreferences.Editor editor =
                PreferenceManager.getDefaultSharedPreferences(AppDependencies.getApplicationContext()).edit();
        editor.putLong("com.facebook.appevents.SessionInfo.sessionStartTime", sessionStartTime == null ? 0 : sessionStartTime);
        editor.putLong("com.facebook.appevents.SessionInfo.sessionEndTime", startTime == null ? 0 : startTime);
        editor.putInt("com.facebook.appevents.SessionInfo.interruptionCount", eventCount);
        editor.putString("com.facebook.appevents.SessionInfo.sessionId", sessionId.toString());
        editor.apply();
    }
}

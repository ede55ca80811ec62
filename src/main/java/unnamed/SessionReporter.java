package unnamed;

import android.content.Context;

import com.facebook.appevents.internal.SessionInfo;
import com.facebook.appevents.internal.SessionLogger;
import com.facebook.appevents.internal.SourceApplicationInfo;

/**
 * Logs a session's start (the app was activated) and its end (deactivated, with the session's
 * length and interruptions) through the Facebook SDK's session logger.
 */
public final class SessionReporter {
    private SessionReporter() {
    }

    public static void start(String activityName, SourceApplicationInfo sourceApplicationInfo, String appId, Context context) {
        SessionLogger.logActivateApp(activityName, sourceApplicationInfo, appId, context);
    }

    public static void report(String activityName, SessionState session, String appId) {
        SessionInfo sessionInfo = new SessionInfo(session.sessionStartTime, session.startTime);
        for (int i = 0; i < session.eventCount; i++) {
            sessionInfo.incrementInterruptionCount();
        }
        SessionLogger.logDeactivateApp(activityName, sessionInfo, appId);
    }
}

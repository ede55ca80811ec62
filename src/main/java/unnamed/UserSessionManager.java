package unnamed;

import android.content.Context;

/**
 * The SDK's own event logger for a context: events logged through it are dropped while automatic
 * event logging is off.
 */
public final class UserSessionManager {
    public final AnalyticsLogger store2;

    public UserSessionManager(AnalyticsLogger store2) {
        this.store2 = store2;
    }

    public static UserSessionManager create(Context context) {
        return new UserSessionManager(new AnalyticsLogger(context));
    }
}

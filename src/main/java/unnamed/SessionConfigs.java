package unnamed;

import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;

/**
 * The session settings of an application, from the app settings the Facebook SDK has fetched;
 * null while none are fetched.
 */
public final class SessionConfigs {
    private SessionConfigs() {
    }

    public static SessionConfig fetch(String appId) {
        FetchedAppSettings settings = FetchedAppSettingsManager.getAppSettingsWithoutQuery(appId);
        return settings == null ? null : new SessionConfig(settings.getSessionTimeoutInSeconds());
    }
}

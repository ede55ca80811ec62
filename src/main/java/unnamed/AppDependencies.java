package unnamed;

import android.content.Context;

import com.facebook.FacebookSdk;

import java.util.concurrent.Executor;

/**
 * What the Facebook SDK's helpers share: the application context and id (as SdkContext gives
 * them), the SDK's background executor and whether app events may be logged automatically.
 */
public final class AppDependencies {
    private AppDependencies() {
    }

    public static Context getApplicationContext() {
        return SdkContext.getApplicationContext();
    }

    public static Context getContext() {
        return SdkContext.getApplicationContext();
    }

    public static Executor getExecutor() {
        return FacebookSdk.getExecutor();
    }

    public static boolean isEnabled() {
        return FacebookSdk.getAutoLogAppEventsEnabled();
    }

    /** The application id the SDK helpers log under. */
    public static String getSdkContext() {
        return SdkContext.getApplicationId();
    }
}

package unnamed;

import android.content.Context;

import com.facebook.FacebookSdk;

import java.util.concurrent.Executor;

/**
 * What the Facebook SDK's helpers share: the application context, the SDK's background executor
 * and whether app events may be logged automatically. All come from the initialised SDK.
 */
public final class AppDependencies {
    private AppDependencies() {
    }

    public static Context getApplicationContext() {
        return FacebookSdk.getApplicationContext();
    }

    public static Context getContext() {
        return FacebookSdk.getApplicationContext();
    }

    public static Executor getExecutor() {
        return FacebookSdk.getExecutor();
    }

    public static boolean isEnabled() {
        return FacebookSdk.getAutoLogAppEventsEnabled();
    }

    /** The application id the SDK was initialised with. */
    public static String getSdkContext() {
        return FacebookSdk.getApplicationId();
    }
}

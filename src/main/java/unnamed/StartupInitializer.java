package unnamed;

import android.content.Context;

/**
 * Libraries that must be set up before the first screen is inflated.
 */
public final class StartupInitializer {
    public static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}

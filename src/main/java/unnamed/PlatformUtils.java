package unnamed;

import android.os.Build;

/**
 * Facts about the platform the app runs on.
 */
public final class PlatformUtils {
    /** The API level of the device. */
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private PlatformUtils() {}
}

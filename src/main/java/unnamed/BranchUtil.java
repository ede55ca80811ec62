package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Link-session settings read from the manifest: test mode uses the test key.
 */
public final class BranchUtil {
    public static boolean testMode;

    /** True when the manifest's meta-data {@code io.branch.sdk.TestMode} is true. */
    public static boolean isTestMode(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null && info.metaData.getBoolean("io.branch.sdk.TestMode", false);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

/*
 * Reads the app's manifest meta-data at start-up and keeps the AdMob application id in a static
 * field. An unknown package, absent meta-data and a null or empty id all end in an
 * IllegalStateException, so start-up stops instead of going on without an id.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Checks the ads set-up at start: the manifest must name the AdMob app id in the meta-data
 * {@code com.google.android.gms.ads.APPLICATION_ID}.
 */
public final class AdsInitializer {
    public static final String APPLICATION_ID = "com.google.android.gms.ads.APPLICATION_ID";
    public static String applicationId;

    public static void initialize(Context context) {
        Bundle metaData = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // Null meta-data, including the case where the package lookup failed, leads to the same
        // exception as a missing key.
        String id = metaData == null ? null : metaData.getString(APPLICATION_ID);
        if (id == null || id.isEmpty()) {
            throw new IllegalStateException("Missing application ID. The AdMob app id must be set in the "
                    + "manifest's <meta-data android:name=\"" + APPLICATION_ID + "\">.");
        }
        // Assigned only after the check, so the field stays null if initialize throws.
        applicationId = id;
    }
}

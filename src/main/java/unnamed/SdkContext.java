package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.evrovan.erudirereader.app.Erudire;

/**
 * The application context and app id that the bundled SDK helpers read.
 */
public final class SdkContext {
    private SdkContext() {
    }

    public static Context getApplicationContext() {
        return Erudire.getAppContext();
    }

    public static Context getContext() {
        return getApplicationContext();
    }

    /** The "com.facebook.sdk.ApplicationId" meta-data of the manifest, or null. */
    public static String getApplicationId() {
        Context context = getApplicationContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("com.facebook.sdk.ApplicationId");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

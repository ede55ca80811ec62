package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/** This class encapsulates the on/off state of data collection. */
public class DataCollectionState {

  /** Whether data collection is enabled by default. */
  public boolean enabled;

  public final Context context;

  public final SharedPreferences preferences;

  public DataCollectionState(Context context, String persistenceKey,  Subscriber subscriber) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      context = ColorResolver.resolve(context);
    }

    this.context = context;
    // The prefs file name includes persistenceKey, so each key keeps separate state.
    preferences =
        this.context.getSharedPreferences(
            "com.google.firebase.common.prefs:" + persistenceKey, Context.MODE_PRIVATE);

    // Order: persisted preference, then manifest meta-data, else true; the getBoolean default is
    // never used because contains was checked first.
    boolean enabled;
    // A persisted value takes precedence over the flag in the manifest
    if (preferences.contains("firebase_data_collection_default_enabled")) {
      // The flag has been persisted, so read it
      enabled =
          preferences.getBoolean("firebase_data_collection_default_enabled", true);
    } else {
      // Check the manifest
      try {
        PackageManager packageManager = this.context.getPackageManager();
        // With no package manager, collection defaults to enabled.
        if (packageManager != null) {
          ApplicationInfo applicationInfo =
              packageManager.getApplicationInfo(
                  this.context.getPackageName(), PackageManager.GET_META_DATA);
          if (applicationInfo != null
              && applicationInfo.metaData != null
              && applicationInfo.metaData.containsKey(
                  "firebase_data_collection_default_enabled")) {
            // Manifest meta-data wins when present, even if false.
            enabled =
                applicationInfo.metaData.getBoolean(
                    "firebase_data_collection_default_enabled");
          } else {
            // The flag has not been persisted or included in the manifest, so enabled by default
            enabled = true;
          }
        } else {
          enabled = true;
        }
      } catch (PackageManager.NameNotFoundException e) {
        // Enable by default if the package cannot be found
        enabled = true;
      }
    }

    this.enabled = enabled;
  }

  /**
   * Reads under the instance lock.
   */
  public synchronized boolean isEnabled() {
    return enabled;
  }
}

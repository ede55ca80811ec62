/*
 * Reads the app's own versionCode from PackageManager once and keeps it, with -1 meaning not yet
 * read.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppVersionCache {
  public static final Logger2 LOG = new Logger2("PackageStateCache");
  public final Context context;
  public int cachedVersionCode;

  public AppVersionCache(Context context) {
    this.context = context;
    this.cachedVersionCode = -1;
  }

  public final synchronized int getVersionCode() {
    // A failed lookup leaves -1 in place, so the next call retries and any failed call returns -1.
    if (this.cachedVersionCode == -1) {
      try {
        this.cachedVersionCode = this.context.getPackageManager()
                .getPackageInfo(this.context.getPackageName(), 0).versionCode;
      } catch (PackageManager.NameNotFoundException e) {
        LOG.log(6, "The current version of the app could not be retrieved", new Object[0]);
      }
    }
    return this.cachedVersionCode;
  }
}

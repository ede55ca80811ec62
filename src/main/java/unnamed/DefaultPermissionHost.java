package unnamed;

import android.app.Activity;

/** Requests runtime permissions from a plain activity (one that is not a HostActivity). */
public class DefaultPermissionHost {
    public final Activity host;

    public DefaultPermissionHost(Activity host) {
        this.host = host;
    }

    public void requestPermissions(int requestCode, String... permissions) {
        PermissionUtils.requestPermissions(host, permissions, requestCode);
    }
}

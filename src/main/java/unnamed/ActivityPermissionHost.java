/*
 * Adapts a HostActivity to the permission host contract: permission checks and requests go through
 * PermissionUtils with the activity, fragments come from its support manager, and the activity
 * itself is the context.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

public class ActivityPermissionHost extends PermissionHostBase<HostActivity> {
    public ActivityPermissionHost(HostActivity host) {
        super(host);
    }

    @Override
    public void requestPermissions(int requestCode, String... permissions) {
        // The request code comes first in this method but last in the PermissionUtils call.
        PermissionUtils.requestPermissions(host, permissions, requestCode);
    }

    @Override
    public FragmentManager getFragmentManager() {
        return host.getSupportFragmentManager();
    }

    @Override
    public Context getContext() {
        return host;
    }

    @Override
    public boolean hasPermission(String permission) {
        return PermissionUtils.hasPermission(host, permission);
    }
}

/*
 * Permission helper for API levels below 23. No permission needs a rationale, and both request
 * paths throw, so callers must check the API level before asking. getContext derives a Context
 * from an Activity or Fragment host and fails for any other host type.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * PermissionHelper below API 23: permissions are granted at install, so nothing needs a rationale
 * and nothing may be requested at run time.
 */
public class LegacyPermissionHelper<T> extends PermissionHelper<T> {

    public LegacyPermissionHelper(T host) {
        super(host);
    }

    @Override
    public boolean shouldShowRationale(String permission) {
        return false;
    }

    @Override
    public void directRequestPermissions(int requestCode, String... permissions) {
        // Reaching this means a caller skipped the API-level check.
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }

    @Override
    public void showRationaleAndRequest(String title, String rationaleText, String btnText,
                                        int rationaleRequestCode, int actualRequestCode, String... permissions) {
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }

    @Override
    public Context getContext() {
        // An Activity is itself a Context, so the host is returned as it is.
        if (host instanceof Activity) return (Context) host;
        // A Fragment's getContext can return null while the fragment is not attached.
        if (host instanceof Fragment) return ((Fragment) host).getContext();
        throw new IllegalStateException("Unknown host: " + host);
    }
}

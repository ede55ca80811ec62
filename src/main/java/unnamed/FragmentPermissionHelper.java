package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

/**
 * PermissionHelper for a fragment (API 23 and up): asks through the fragment, so the result comes
 * back to its onRequestPermissionsResult. The rationale is a dialog whose button then asks.
 */
public class FragmentPermissionHelper extends PermissionHelper<Fragment> {

    public FragmentPermissionHelper(Fragment host) {
        super(host);
    }

    @Override
    public boolean shouldShowRationale(String permission) {
        return host.shouldShowRequestPermissionRationale(permission);
    }

    @Override
    public void directRequestPermissions(int requestCode, String... permissions) {
        host.requestPermissions(permissions, requestCode);
    }

    @Override
    public void showRationaleAndRequest(String title, String rationaleText, String btnText,
                                        int rationaleRequestCode, int actualRequestCode, String... permissions) {
        new AlertDialog.Builder(host.requireContext())
                .setTitle(title)
                .setMessage(rationaleText)
                .setCancelable(false)
                .setPositiveButton(btnText, (dialog, which) -> directRequestPermissions(actualRequestCode, permissions))
                .show();
    }

    @Override
    public Context getContext() {
        return host.getActivity();
    }
}

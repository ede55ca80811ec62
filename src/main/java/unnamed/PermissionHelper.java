/*
 * Base for requesting permissions from a host such as a fragment. Subclasses decide whether a
 * permission needs a rationale and how to request it. requestPermissions picks between the
 * rationale path and a direct request, and forFragment picks the subclass by Android version.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import androidx.fragment.app.Fragment;

public abstract class PermissionHelper<T> {
	public T host;

	public PermissionHelper(T host) {
		this.host = host;
	}

	public abstract boolean shouldShowRationale(String permission);

	public abstract void directRequestPermissions(int requestCode, String... permissions);

	public abstract void showRationaleAndRequest(String title, String rationaleText,
	                                             String btnText, int rationaleRequestCode,
	                                             int actualRequestCode, String... permissions);

	public abstract Context getContext();

	public static PermissionHelper<Fragment> forFragment(Fragment fragment) {
		// Runtime permissions start at API 23 (M), so older versions get the legacy helper.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return new LegacyPermissionHelper<>(fragment);
		} else {
			return new FragmentPermissionHelper(fragment);
		}
	}

	/**
	 * Shows the rationale first if any of the permissions needs one, otherwise requests them directly.
	 */
	public void requestPermissions(String title, String rationaleText,
	                               String btnText, int rationaleRequestCode,
	                               int actualRequestCode, String... permissions) {
		boolean showRationale = false;
		// One permission that needs a rationale is enough to show it for the whole set. An empty
		// array shows none and goes straight to the direct request.
		for (String perm : permissions) {
			if (shouldShowRationale(perm)) {
				showRationale = true;
				break;
			}
		}
		if (showRationale) {
			showRationaleAndRequest(title, rationaleText, btnText, rationaleRequestCode,
					actualRequestCode, permissions);
		} else {
			directRequestPermissions(actualRequestCode, permissions);
		}
	}
}

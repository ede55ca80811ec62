/*
 * Acts on the button a user picks in a permission dialog. The constructors resolve the host once:
 * the parent fragment if there is one, otherwise the activity. On the positive button, onClick
 * uses that host to choose how to request the permissions again. Any other button reports a denial
 * and hands the permissions to the rationale listener.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.Arrays;

/**
 * Handles clicks on a permission dialog: the positive button requests the permissions again,
 * any other button reports them as denied.
 */
public class PermissionDialogListener implements DialogInterface.OnClickListener {

  public Object host;
  public PermissionRequest request;
  public RationaleListener rationale;
  public PermissionCallback callback;

  public PermissionDialogListener(DialogFragment hostObject, PermissionRequest request, RationaleListener rationale, PermissionCallback callback) {

    // A nested support dialog sends results to its parent fragment and a top-level one to its
    // activity, which is null if the dialog is detached.
    if (hostObject.getParentFragment() != null) {
      host = hostObject.getParentFragment();
    } else {
      host = hostObject.getActivity();
    }

    this.request = request;
    this.rationale = rationale;
    this.callback = callback;
  }

  public PermissionDialogListener(android.app.DialogFragment hostObject, PermissionRequest request, RationaleListener rationale, PermissionCallback callback) {

    // Framework dialogs always use their activity as host.
    host = hostObject.getActivity();

    this.request = request;
    this.rationale = rationale;
    this.callback = callback;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    int requestCode = this.request.requestCode;

    if (which == DialogInterface.BUTTON_POSITIVE) {
      String[] permissions = this.request.permissions;

      if (callback != null) {
        // onGranted fires before the request is made, so it only means the user agreed to be asked
        // again.
        callback.onGranted(requestCode);
      }

      if (host instanceof Fragment) {
        PermissionHelper.forFragment((Fragment) host).directRequestPermissions(requestCode, permissions);
      } else if (host instanceof Activity) {
        Activity activity = (Activity) host;
        // Below API 23 the legacy helper is used; from API 23 on, HostActivity subclasses get
        // their own host wrapper and other activities the default one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
          new LegacyPermissionHelper<>(activity).directRequestPermissions(requestCode, permissions);
        }
        else if (activity instanceof HostActivity) {
          new ActivityPermissionHost((HostActivity) activity).requestPermissions(requestCode, permissions);
        }
        else {
          new DefaultPermissionHost(activity).requestPermissions(requestCode, permissions);
        }
      } else {
        // Also reached when the host is null, since null matches neither type.
        throw new RuntimeException("Host must be an Activity or Fragment!");
      }

    } else {
      if (callback != null) {
        callback.onDenied(requestCode);
      }

      if (rationale != null) {
        rationale.onRationale(this.request.requestCode, Arrays.asList(this.request.permissions));
      }

    }
  }
}

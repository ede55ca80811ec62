/*
 * Activity-result contract that takes an array of permission names and yields a map from each name
 * to whether it was granted. getSynchronousResult answers without launching anything when nothing
 * is asked or when every permission is already held. Otherwise createIntent builds the request and
 * parseResult reads the returned grant arrays.
 */
package unnamed;

import androidx.activity.result.contract.ActivityResultContract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RequestPermissionsContract extends ActivityResultContract {
    @Override
    public Intent createIntent(Context context, Object input) {
        String[] permissions = (String[]) input;
        return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions);
    }

    @Override
    public ActivityResultContract.SynchronousResult getSynchronousResult(Context context, Object input) {
        String[] requested = (String[]) input;
        ActivityResultContract.SynchronousResult<Map<String, Boolean>> result;
        // With no permissions there is nothing to ask, so an empty map is returned at once.
        if (requested == null || requested.length == 0) {
            result = new ActivityResultContract.SynchronousResult<>(Collections.emptyMap());
        } else {
            Map<String, Boolean> permissions = new CollectionArrayMap<>();
            boolean allGranted = true;
            for (String permission : requested) {
                boolean granted = ColorResolver.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
                permissions.put(permission, granted);
                if (!granted) {
                    allGranted = false;
                }
            }
            if (allGranted) {
                result = new ActivityResultContract.SynchronousResult<>(permissions);
            } else {
                // Returning null means there is no synchronous result, so the request intent is
                // launched.
                result = null;
            }
        }
        return result;
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        // A cancelled or failed result, or a missing intent, yields an empty map rather than null.
        if (resultCode != Activity.RESULT_OK) {
            return Collections.emptyMap();
        }
        if (intent == null) {
            return Collections.emptyMap();
        }

        String[] permissions = intent.getStringArrayExtra(
                "androidx.activity.result.contract.extra.PERMISSIONS");
        int[] grantResults = intent.getIntArrayExtra(
                "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (grantResults == null || permissions == null) {
            return Collections.emptyMap();
        }

        Map<String, Boolean> result = new HashMap<>();
        // Entries pair by index: permissions {CAMERA, RECORD_AUDIO} with results {0, -1} give
        // CAMERA true and RECORD_AUDIO false, since PERMISSION_GRANTED is 0.
        for (int i = 0, size = permissions.length; i < size; i++) {
            result.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        return result;
    }
}

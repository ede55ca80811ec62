/*
 * Stateless static wrappers: each method passes its arguments unchanged to one ContextCompat
 * method and returns what that method returns.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

/**
 * Colours, drawables, permissions and activity starts that differ by API level, handed on to
 * ContextCompat.
 */
public final class ColorResolver {

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    /**
     * Makes the same call as getColor, so both return the same colour for the same id.
     */
    public static int resolve(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    /**
     * Below API 24 ContextCompat returns null instead of a context, so callers must allow for
     * null.
     */
    public static Context resolve(Context context) {
        return ContextCompat.createDeviceProtectedStorageContext(context);
    }

    public static Drawable resolveDrawable(Context context, int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PackageManager.PERMISSION_DENIED.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static void startActivity(Context context, Intent intent, Bundle options) {
        ContextCompat.startActivity(context, intent, options);
    }
}

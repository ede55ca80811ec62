package unnamed;

import android.graphics.PorterDuff;

import androidx.appcompat.widget.DrawableUtils;

/**
 * Drawable checks and conversions the tinting helpers use.
 */
public final class DrawableWrapperCheck {

    private DrawableWrapperCheck() {
    }

    /** The PorterDuff mode an android:tintMode value names, or the default for an unknown value. */
    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
        return DrawableUtils.parseTintMode(value, defaultMode);
    }
}

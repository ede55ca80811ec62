package unnamed;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * View helpers for full-screen notices.
 */
public final class UiUtilities {

    /**
     * Gives every text in the view tree the given size (in sp).
     */
    public static void applyTextScale(View view, float sizeSp) {
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTextScale(group.getChildAt(i), sizeSp);
            }
        }
    }
}

package unnamed;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The editor's text faces: regular for body text and bold for headings and titles, both in the
 * reading font the user picked (FontSizeBottomSheet).
 */
public final class FontProvider {
    private FontProvider() {
    }

    public static Typeface regular(Context context) {
        return FontSizeBottomSheet.getSelectedTypeface(context);
    }

    public static Typeface bold(Context context) {
        return Typeface.create(regular(context), Typeface.BOLD);
    }
}

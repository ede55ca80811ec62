package unnamed;

import android.view.View;

import com.google.android.material.color.MaterialColors;

/** Theme colours of a view and colours laid over each other (MaterialRadioButton). */
public final class mn5 {
    private mn5() {
    }

    /** The colour the view's theme gives the attribute. */
    public static int a(View view, int colorAttribute) {
        return MaterialColors.getColor(view, colorAttribute);
    }

    /** The overlay colour at the given alpha laid over the background colour. */
    public static int a(int backgroundColor, int overlayColor, float overlayAlpha) {
        return MaterialColors.layer(backgroundColor, overlayColor, overlayAlpha);
    }
}

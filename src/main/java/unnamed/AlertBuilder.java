/*
 * Holds the text and style options for an alert: a required title, an optional message and style
 * fields, several of which come in pairs of a resource id (with -1 meaning unset) and a direct
 * value. The two resolve helpers turn such a pair into a concrete value, preferring the resource
 * whenever its id is set.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public class AlertBuilder {

    public final CharSequence message;
    public final CharSequence title;

    public float lineSpacing = 0.96f;
    public int buttonHeight = 44;
    /**
     * The -1 resource ids are "unset" markers; when set, resolveColor uses them over the matching
     * nullable Integer color below.
     */
    public int titleColorRes = -1;
    public int messageColorRes = -1;
    public int buttonColorRes = -1;
    public int iconColorRes = -1;
    public int backgroundColorRes = -1;
    public Integer titleColor = null;
    public Integer messageColor = null;
    public Integer buttonColor = null;
    public Integer iconColor = null;
    public Integer backgroundColor = null;
    public int titleDimenRes = -1;
    public int messageDimenRes = -1;
    public int titleSizeSp = 20;
    public int messageSizeSp = 18;
    public boolean dimmed = false;
    public boolean cancelable = true;
    public boolean fullWidth = true;
    public boolean hasShadow = false;
    public float dimAlpha = 0.54f;
    public Typeface titleTypeface;
    public Typeface messageTypeface;

    public Drawable icon;
    public Rect padding;

    public AlertBuilder(CharSequence title, CharSequence message) {
        // Only the title is required; a null message is stored as is.
        if (title == null) {
            throw new IllegalArgumentException("Cannot pass null title");
        }
        this.title = title;
        this.message = message;
    }

    /**
     * Runs the action on the calling thread; a null action throws NullPointerException.
     */
    public void runAction(Runnable action) {
        action.run();
    }

    /**
     * A set resId gives the resource's pixel size; otherwise defaultDimen is read as sp and
     * converted with the display metrics, then truncated, so 20 sp at a scale of 2 gives 40 px.
     */
    public final int resolveDimension(Context context, int defaultDimen, int resId) {
        if (resId != -1) {
            return context.getResources().getDimensionPixelSize(resId);
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, defaultDimen,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Returns the color from ColorResolver when colorId is set, otherwise the given color, which
     * may be null.
     */
    public final Integer resolveColor(Context context, Integer color, int colorId) {
        if (colorId != -1) {
            return ColorResolver.resolve(context, colorId);
        }
        return color;
    }

}

/*
 * Static view helpers that pass straight to ViewCompat, so callers need no API-level checks of
 * their own, plus ViewProperty, an abstract base for a view property that is set on a view, read
 * back and compared between two values.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * View helpers that work the same on every API level.
 */
public final class TransitionNames {
    private TransitionNames() {}

    public static void setElevation(View view, float elevation) {
        ViewCompat.setElevation(view, elevation);
    }

    /**
     * Does the same as setElevation; both hand the value unchanged to ViewCompat.setElevation.
     */
    public static void applyElevation(View view, float elevation) {
        ViewCompat.setElevation(view, elevation);
    }

    public static int getLayoutDirection(View view) {
        return ViewCompat.getLayoutDirection(view);
    }

    public static int getPaddingStart(View view) {
        return ViewCompat.getPaddingStart(view);
    }

    public static int getPaddingEnd(View view) {
        return ViewCompat.getPaddingEnd(view);
    }

    public static String getTransitionName(View view) {
        return ViewCompat.getTransitionName(view);
    }

    public static void offsetTopAndBottom(View view, int offset) {
        ViewCompat.offsetTopAndBottom(view, offset);
    }

    /**
     * A property of a view, read and written through the framework, whose value is kept under a
     * tag id.
     */
    public abstract static class ViewProperty {
        /**
         * The three values are only stored here; subclasses decide how setValue, getValue and
         * valuesDiffer use them.
         */
        public final int tagKey;
        public final Class type;
        public final int frameworkMinimumSdk;

        public ViewProperty(int tagKey, Class type, int frameworkMinimumSdk) {
            this.tagKey = tagKey;
            this.type = type;
            this.frameworkMinimumSdk = frameworkMinimumSdk;
        }

        public abstract void setValue(View view, Object value);

        public abstract Object getValue(View view);

        public abstract boolean valuesDiffer(Object first, Object second);

        /** Compares two flags, reading null as false. */
        public boolean nullAsFalseEquals(Boolean first, Boolean second) {
            // A null flag becomes false before comparing, so null and false count as equal while
            // null and true differ.
            boolean firstValue = first != null && first;
            boolean secondValue = second != null && second;
            return firstValue == secondValue;
        }
    }
}

/*
 * Copies four Material theme attribute ids into fields of its own; the private constructor keeps
 * the class from being instantiated, so they are read statically.
 */
package unnamed;

/** Theme attributes the widget copies read (Material's R.attr). */
public final class ColorResources {
    private ColorResources() {
    }

    public static final int checkboxStyle = com.google.android.material.R.attr.checkboxStyle;
    public static final int colorControlActivated = com.google.android.material.R.attr.colorControlActivated;
    public static final int colorSurface = com.google.android.material.R.attr.colorSurface;
    public static final int colorOnSurface = com.google.android.material.R.attr.colorOnSurface;
}

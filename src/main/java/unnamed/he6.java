package unnamed;

/** Theme attributes (Material's R.attr) read by MaterialRadioButton. */
public final class he6 {
    private he6() {
    }

    public static final int radioButtonStyle = com.google.android.material.R.attr.radioButtonStyle;
    public static final int colorControlActivated = com.google.android.material.R.attr.colorControlActivated;
    public static final int colorOnSurface = com.google.android.material.R.attr.colorOnSurface;
    public static final int colorSurface = com.google.android.material.R.attr.colorSurface;
}

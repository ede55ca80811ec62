/*
 * Re-exports the Material library's MaterialCheckBox styleable array and two of its attribute
 * indexes, so code that reads those attributes uses these names instead of the library's R.
 */
package unnamed;

/** Styleable attribute sets of the Material widget copies (Material's R.styleable). */
public final class MaterialButtonStyleable {
    private MaterialButtonStyleable() {
    }

    public static final int[] MaterialCheckBox = com.google.android.material.R.styleable.MaterialCheckBox;
    public static final int MaterialCheckBox_buttonTint =
            com.google.android.material.R.styleable.MaterialCheckBox_buttonTint;
    public static final int MaterialCheckBox_useMaterialThemeColors =
            com.google.android.material.R.styleable.MaterialCheckBox_useMaterialThemeColors;
}

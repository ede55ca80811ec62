package unnamed;

/** Styleable attribute sets (Material's R.styleable) read by MaterialRadioButton. */
public final class re6 {
    private re6() {
    }

    public static final int[] MaterialRadioButton = com.google.android.material.R.styleable.MaterialRadioButton;
    public static final int MaterialRadioButton_useMaterialThemeColors =
            com.google.android.material.R.styleable.MaterialRadioButton_useMaterialThemeColors;
}

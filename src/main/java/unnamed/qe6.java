package unnamed;

/** Material styles (Material's R.style) used by MaterialRadioButton. */
public final class qe6 {
    private qe6() {
    }

    public static final int Widget_MaterialComponents_CompoundButton_RadioButton =
            com.google.android.material.R.style.Widget_MaterialComponents_CompoundButton_RadioButton;
}

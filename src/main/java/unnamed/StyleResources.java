package unnamed;

/** Material styles the widget copies use by default (Material's R.style). */
public final class StyleResources {
    private StyleResources() {
    }

    public static final int Widget_MaterialComponents_CompoundButton_CheckBox =
            com.google.android.material.R.style.Widget_MaterialComponents_CompoundButton_CheckBox;
}

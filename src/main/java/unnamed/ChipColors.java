/*
 * Holds three fixed int constants as named fields of one final holder class.
 */
package unnamed;

public final class ChipColors {
    public static final int chip_default_icon_background_color = 2131099740;
    public static final int chip_default_text_color = 2131099741;
    public static final int chip_material_background = 2131099742;
}

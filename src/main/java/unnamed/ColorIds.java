/*
 * Maps colour names to fixed int values as public static final fields. All but nullValue are
 * compile-time constants, so the compiler copies their values into the code that reads them, and
 * reading one does not initialize this class. Reading nullValue does initialize it, which runs the
 * static block first.
 */
package unnamed;

/**
 * Fields here may be public with no reader anywhere, so these two inspections are silenced.
 */
@SuppressWarnings({"WeakerAccess", "UnusedDeclaration"})
public final class ColorIds {
    // Entries are in alphabetical name order, and their values rise in that same order.
    public final static int abc_background_cache_hint_selector_material_dark = 2131099661;
    // Each light entry here is its dark partner plus one: 2131099661 and 2131099662.
    public final static int abc_background_cache_hint_selector_material_light = 2131099662;
    public final static int abc_btn_colored_borderless_text_material = 2131099663;
    public final static int abc_btn_colored_text_material = 2131099664;
    public final static int abc_color_highlight_material = 2131099665;
    // Values are not contiguous: 2131099665 above, then 2131099668 here, so a value cannot be
    // worked out from its neighbours.
    public final static int abc_hint_foreground_material_dark = 2131099668;
    public final static int abc_hint_foreground_material_light = 2131099669;
    public final static int abc_primary_text_disable_only_material_dark = 2131099670;
    public final static int abc_primary_text_disable_only_material_light = 2131099671;
    public final static int abc_primary_text_material_dark = 2131099672;
    public final static int abc_primary_text_material_light = 2131099673;
    public final static int abc_search_url_text = 2131099674;
    public final static int abc_search_url_text_normal = 2131099675;
    public final static int abc_search_url_text_pressed = 2131099676;
    public final static int abc_search_url_text_selected = 2131099677;
    public final static int abc_secondary_text_material_dark = 2131099678;
    public final static int abc_secondary_text_material_light = 2131099679;
    // The abc_tint entries have no dark or light partner; their values run one apart, 2131099680
    // through 2131099685.
    public final static int abc_tint_btn_checkable = 2131099680;
    public final static int abc_tint_default = 2131099681;
    public final static int abc_tint_edittext = 2131099682;
    public final static int abc_tint_seek_thumb = 2131099683;
    public final static int abc_tint_spinner = 2131099684;
    public final static int abc_tint_switch_track = 2131099685;
    // Most colors come in dark and light pairs whose values differ by one. Keep both members of a
    // pair when adding or removing one.
    public final static int accent_material_dark = 2131099688;
    public final static int accent_material_light = 2131099689;
    // Pairs keep dark first because "dark" sorts before "light" by name.
    public final static int background_floating_material_dark = 2131099695;
    public final static int background_floating_material_light = 2131099696;
    public final static int background_material_dark = 2131099697;
    public final static int background_material_light = 2131099698;
    public final static int bright_foreground_disabled_material_dark = 2131099710;
    public final static int bright_foreground_disabled_material_light = 2131099711;
    public final static int bright_foreground_inverse_material_dark = 2131099712;
    public final static int bright_foreground_inverse_material_light = 2131099713;
    public final static int bright_foreground_material_dark = 2131099714;
    public final static int bright_foreground_material_light = 2131099715;
    // Gaps can be large: bright_foreground_material_light is 2131099715 and this is 2131099724.
    public final static int button_material_dark = 2131099724;
    public final static int button_material_light = 2131099725;
    public final static int dim_foreground_disabled_material_dark = 2131099853;
    public final static int dim_foreground_disabled_material_light = 2131099854;
    public final static int dim_foreground_material_dark = 2131099855;
    public final static int dim_foreground_material_light = 2131099856;
    public final static int error_color_material_dark = 2131099868;
    public final static int error_color_material_light = 2131099869;
    public final static int foreground_material_dark = 2131099876;
    public final static int foreground_material_light = 2131099877;
    public final static int highlighted_text_material_dark = 2131099885;
    public final static int highlighted_text_material_light = 2131099886;
    // These shades are single entries with no pair; their values are consecutive, 2131099924 to
    // 2131099926.
    public final static int material_blue_grey_800 = 2131099924;
    public final static int material_blue_grey_900 = 2131099925;
    public final static int material_blue_grey_950 = 2131099926;
    public final static int material_deep_teal_200 = 2131099961;
    public final static int material_deep_teal_500 = 2131099962;
    // Names sort as text, not by their numbers: "50" comes after "300" because '5' follows '3', so
    // material_grey_50 gets 2131100019, after material_grey_300's 2131100018.
    public final static int material_grey_100 = 2131100017;
    public final static int material_grey_300 = 2131100018;
    public final static int material_grey_50 = 2131100019;
    public final static int material_grey_600 = 2131100020;
    public final static int material_grey_800 = 2131100021;
    public final static int material_grey_850 = 2131100022;
    public final static int material_grey_900 = 2131100023;
    // Neither notification entry has a dark or light partner.
    public final static int notification_action_color_filter = 2131100630;
    public final static int notification_icon_bg_color = 2131100631;
    // This is a blank final with no initializer, so it is not a compile-time constant and readers
    // fetch it when they run. The static block must assign it exactly once, or the class will not
    // compile.
    public final static int nullValue;
    // Values resume above nullValue's 2131100633; nullValue also sits in name order, as
    // "notification" sorts before "nullValue" and "nullValue" before "primary".
    public final static int primary_dark_material_dark = 2131100637;
    public final static int primary_dark_material_light = 2131100638;
    public final static int primary_material_dark = 2131100639;
    public final static int primary_material_light = 2131100640;
    public final static int primary_text_default_material_dark = 2131100641;
    public final static int primary_text_default_material_light = 2131100642;
    public final static int primary_text_disabled_material_dark = 2131100643;
    public final static int primary_text_disabled_material_light = 2131100644;
    // A changed value here reaches classes compiled against the old one only once they are
    // recompiled, since the constant was copied into them.
    public final static int ripple_material_dark = 2131100659;
    public final static int ripple_material_light = 2131100660;
    public final static int secondary_text_default_material_dark = 2131100668;
    public final static int secondary_text_default_material_light = 2131100669;
    public final static int secondary_text_disabled_material_dark = 2131100670;
    public final static int secondary_text_disabled_material_light = 2131100671;
    // Three switch_thumb pairs, disabled, plain and normal, follow in name order with no gap,
    // 2131100682 to 2131100687.
    public final static int switch_thumb_disabled_material_dark = 2131100682;
    public final static int switch_thumb_disabled_material_light = 2131100683;
    public final static int switch_thumb_material_dark = 2131100684;
    public final static int switch_thumb_material_light = 2131100685;
    public final static int switch_thumb_normal_material_dark = 2131100686;
    public final static int switch_thumb_normal_material_light = 2131100687;
    // The last entry holds the largest value, 2131100696; a name sorting after
    // "tooltip_background_light" belongs below it.
    public final static int tooltip_background_dark = 2131100695;
    public final static int tooltip_background_light = 2131100696;

    static {
        // This is the only assignment allowed for nullValue. Its value fits between the fields on
        // either side of its declaration.
        nullValue = 2131100633;
    }
}

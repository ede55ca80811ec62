/*
 * Integer resource identifiers for dimension values, named after the dimensions they refer to and
 * meant to be passed to resource lookups. All fields are static and final.
 */
package unnamed;

public final class DimenRes {
    public static final int browser_actions_context_menu_max_width;
    public static final int browser_actions_context_menu_min_padding;
    public static final int compat_button_inset_horizontal_material = 0x7F070095;
    public static final int compat_button_inset_vertical_material = 0x7F070096;
    public static final int compat_button_padding_horizontal_material = 0x7F070097;
    public static final int compat_button_padding_vertical_material = 0x7F070098;
    public static final int compat_control_corner_material = 0x7F070099;
    public static final int compat_notification_large_icon_max_height = 0x7F07009a;
    public static final int compat_notification_large_icon_max_width = 0x7F07009b;
    public static final int notification_action_icon_size = 0x7F070283;
    public static final int notification_action_text_size = 0x7F070284;
    public static final int notification_big_circle_margin = 0x7F070285;
    public static final int notification_content_margin_start = 0x7F070286;
    public static final int notification_large_icon_height = 0x7F070287;
    public static final int notification_large_icon_width = 0x7F070288;
    public static final int notification_main_column_padding_top = 0x7F070289;
    public static final int notification_media_narrow_margin = 0x7F07028a;
    public static final int notification_right_icon_size = 0x7F07028b;
    public static final int notification_right_side_padding_top = 0x7F07028c;
    public static final int notification_small_icon_background_padding = 0x7F07028d;
    public static final int notification_small_icon_size_as_large = 0x7F07028e;
    public static final int notification_subtext_size = 0x7F07028f;
    public static final int notification_top_pad = 0x7F070290;
    public static final int notification_top_pad_large_text = 0x7F070291;

    static {
        browser_actions_context_menu_max_width = 0x7F070073;
        browser_actions_context_menu_min_padding = 0x7F070074;
    }

}

/*
 * Maps drawable names to fixed int identifiers through public static final fields that other code
 * reads by name. Every field except com_facebook_close is a compile-time constant. The class has
 * no methods, and its only code is the static block that assigns com_facebook_close.
 */
package unnamed;

/**
 * Declared final with no explicit constructor, so Java supplies a public no-arg one. An instance
 * holds no state, since every field is static.
 */
public final class DrawableResourceIds {
    /**
     * A static final int with a constant initializer is a compile-time constant: javac copies the
     * value into each class that reads it. A change here therefore takes effect elsewhere only
     * after those classes are recompiled too.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230728;

    public static final int abc_action_bar_item_background_material = 2131230729;

    public static final int abc_btn_borderless_material = 2131230730;

    public static final int abc_btn_check_material = 2131230731;

    /**
     * Values are not contiguous: abc_btn_check_material is 2131230731 and this one is 2131230733,
     * skipping 2131230732. No id can be derived from a neighbour by adding one.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230733;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230734;

    public static final int abc_btn_colored_material = 2131230735;

    public static final int abc_btn_default_mtrl_shape = 2131230736;

    public static final int abc_btn_radio_material = 2131230737;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230739;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230740;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230741;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230742;

    public static final int abc_cab_background_internal_bg = 2131230743;

    public static final int abc_cab_background_top_material = 2131230744;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230745;

    public static final int abc_control_background_material = 2131230746;

    public static final int abc_dialog_material_background = 2131230747;

    public static final int abc_edit_text_material = 2131230748;

    public static final int abc_ic_ab_back_material = 2131230749;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230750;

    public static final int abc_ic_clear_material = 2131230751;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230752;

    public static final int abc_ic_go_search_api_material = 2131230753;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230754;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230755;

    public static final int abc_ic_menu_overflow_material = 2131230756;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230757;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230758;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230759;

    public static final int abc_ic_search_api_material = 2131230760;

    public static final int abc_ic_star_black_16dp = 2131230761;

    public static final int abc_ic_star_black_36dp = 2131230762;

    public static final int abc_ic_star_black_48dp = 2131230763;

    public static final int abc_ic_star_half_black_16dp = 2131230764;

    public static final int abc_ic_star_half_black_36dp = 2131230765;

    public static final int abc_ic_star_half_black_48dp = 2131230766;

    public static final int abc_ic_voice_search_api_material = 2131230767;

    public static final int abc_item_background_holo_dark = 2131230768;

    public static final int abc_item_background_holo_light = 2131230769;

    /**
     * Another gap: abc_item_background_holo_light is 2131230769 and this one is 2131230771.
     */
    public static final int abc_list_divider_mtrl_alpha = 2131230771;

    public static final int abc_list_focused_holo = 2131230772;

    public static final int abc_list_longpressed_holo = 2131230773;

    public static final int abc_list_pressed_holo_dark = 2131230774;

    public static final int abc_list_pressed_holo_light = 2131230775;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230776;

    public static final int abc_list_selector_background_transition_holo_light = 2131230777;

    public static final int abc_list_selector_disabled_holo_dark = 2131230778;

    public static final int abc_list_selector_disabled_holo_light = 2131230779;

    public static final int abc_list_selector_holo_dark = 2131230780;

    public static final int abc_list_selector_holo_light = 2131230781;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230782;

    public static final int abc_popup_background_mtrl_mult = 2131230783;

    public static final int abc_ratingbar_indicator_material = 2131230784;

    public static final int abc_ratingbar_material = 2131230785;

    public static final int abc_ratingbar_small_material = 2131230786;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230787;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230788;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230789;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230790;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230791;

    public static final int abc_seekbar_thumb_material = 2131230792;

    public static final int abc_seekbar_tick_mark_material = 2131230793;

    public static final int abc_seekbar_track_material = 2131230794;

    public static final int abc_spinner_mtrl_am_alpha = 2131230795;

    public static final int abc_spinner_textfield_background_material = 2131230796;

    public static final int abc_switch_thumb_material = 2131230797;

    public static final int abc_switch_track_mtrl_alpha = 2131230798;

    public static final int abc_tab_indicator_material = 2131230799;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230800;

    public static final int abc_text_cursor_material = 2131230801;

    public static final int abc_text_select_handle_left_mtrl_dark = 2131230802;

    public static final int abc_text_select_handle_left_mtrl_light = 2131230803;

    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230804;

    public static final int abc_text_select_handle_middle_mtrl_light = 2131230805;

    public static final int abc_text_select_handle_right_mtrl_dark = 2131230806;

    public static final int abc_text_select_handle_right_mtrl_light = 2131230807;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230808;

    public static final int abc_textfield_default_mtrl_alpha = 2131230809;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230810;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230811;

    public static final int abc_textfield_search_material = 2131230812;

    public static final int abc_vector_test = 2131230813;

    /**
     * Values rise in declaration order throughout the class, but here they jump from 2131230813 to
     * 2131230844, a gap of 31.
     */
    public static final int com_facebook_auth_dialog_background = 2131230844;

    public static final int com_facebook_auth_dialog_cancel_background = 2131230845;

    public static final int com_facebook_auth_dialog_header_background = 2131230846;

    public static final int com_facebook_button_background = 2131230847;

    public static final int com_facebook_button_icon = 2131230848;

    public static final int com_facebook_button_like_background = 2131230849;

    public static final int com_facebook_button_like_icon_selected = 2131230850;

    /**
     * Blank final with no initializer, so the compiler requires the static block to assign it
     * exactly once. It is not a compile-time constant: readers fetch it at run time after the
     * class is initialized, and it cannot serve as a switch case label or an annotation value.
     */
    public static final int com_facebook_close;

    /**
     * 2131230852 follows the 2131230851 that the static block gives com_facebook_close, so the
     * ascending order still holds.
     */
    public static final int com_facebook_favicon_blue = 2131230852;

    /**
     * Jumps from 2131230852 to 2131231480. The values from here to
     * notify_panel_notification_icon_bg run without gaps, each one more than the last.
     */
    public static final int notification_action_background = 2131231480;

    public static final int notification_bg = 2131231481;

    public static final int notification_bg_low = 2131231482;

    public static final int notification_bg_low_normal = 2131231483;

    public static final int notification_bg_low_pressed = 2131231484;

    public static final int notification_bg_normal = 2131231485;

    public static final int notification_bg_normal_pressed = 2131231486;

    public static final int notification_icon_background = 2131231487;

    public static final int notification_template_icon_bg = 2131231488;

    public static final int notification_template_icon_low_bg = 2131231489;

    public static final int notification_tile_bg = 2131231490;

    public static final int notify_panel_notification_icon_bg = 2131231491;

    /**
     * Jumps again from 2131231491 to 2131231510, and tooltip_frame_light follows at 2131231511.
     */
    public static final int tooltip_frame_dark = 2131231510;

    public static final int tooltip_frame_light = 2131231511;

    static {
        // Runs once, at class initialization. A first read of com_facebook_close from another
        // class triggers that initialization, so readers see 2131230851.
        com_facebook_close = 2131230851;
    }
}

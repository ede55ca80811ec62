/*
 * Holds resource identifiers as public static final int fields, one per named resource. Because
 * they are compile-time constants, the compiler copies their values into each class that reads
 * them, so a changed value only reaches callers once those are recompiled.
 */
package unnamed;

/**
 * Static constants only; the class is final and keeps no state, so an instance adds nothing.
 */
public final class ResourceIds {
    public static final int abc_config_activityDefaultDur = 2131492864;
    public static final int abc_config_activityShortDur = 2131492865;
    public static final int app_bar_elevation_anim_duration = 2131492868;
    public static final int bottom_sheet_slide_duration = 2131492872;
    public static final int cancel_button_image_alpha = 2131492873;
    public static final int config_tooltipAnimTime = 2131492874;
    public static final int design_snackbar_text_max_lines = 2131492876;
    public static final int design_tab_indicator_anim_duration_ms = 2131492877;
    public static final int hide_password_duration = 2131492881;
    public static final int mtrl_badge_max_character_count = 2131492887;
    public static final int mtrl_btn_anim_delay_ms = 2131492888;
    public static final int mtrl_btn_anim_duration_ms = 2131492889;
    public static final int mtrl_calendar_header_orientation = 2131492890;
    public static final int mtrl_calendar_selection_text_lines = 2131492891;
    public static final int mtrl_calendar_year_selector_span = 2131492892;
    public static final int mtrl_card_anim_delay_ms = 2131492893;
    public static final int mtrl_card_anim_duration_ms = 2131492894;
    public static final int mtrl_chip_anim_duration = 2131492895;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131492896;
    public static final int show_password_duration = 2131492900;
    public static final int status_bar_notification_info_maxnum = 2131492904;
}

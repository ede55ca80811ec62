/*
 * Gives fixed int resource ids for a set of string resources under readable names, so code can
 * pass them wherever a string id is needed. The class holds only constants and no state or
 * behaviour.
 */
package unnamed;

/**
 * Final with only static constants; there is nothing to extend or instantiate for.
 */
public final class StringResIds {
    /**
     * Each field is a compile-time constant, so the Java compiler copies its value into every
     * class that reads it. A changed id takes effect in those classes only after they are
     * recompiled. The abc_ ids are consecutive in name order, from 2131951695 to 2131951721.
     */
    public static final int abc_action_bar_home_description = 2131951695;
    public static final int abc_action_bar_up_description = 2131951696;
    public static final int abc_action_menu_overflow_description = 2131951697;
    public static final int abc_action_mode_done = 2131951698;
    public static final int abc_activity_chooser_view_see_all = 2131951699;
    public static final int abc_activitychooserview_choose_application = 2131951700;
    public static final int abc_capital_off = 2131951701;
    public static final int abc_capital_on = 2131951702;
    public static final int abc_menu_alt_shortcut_label = 2131951703;
    public static final int abc_menu_ctrl_shortcut_label = 2131951704;
    public static final int abc_menu_delete_shortcut_label = 2131951705;
    public static final int abc_menu_enter_shortcut_label = 2131951706;
    public static final int abc_menu_function_shortcut_label = 2131951707;
    public static final int abc_menu_meta_shortcut_label = 2131951708;
    public static final int abc_menu_shift_shortcut_label = 2131951709;
    public static final int abc_menu_space_shortcut_label = 2131951710;
    public static final int abc_menu_sym_shortcut_label = 2131951711;
    public static final int abc_prepend_shortcut_label = 2131951712;
    public static final int abc_search_hint = 2131951713;
    public static final int abc_searchview_description_clear = 2131951714;
    public static final int abc_searchview_description_query = 2131951715;
    public static final int abc_searchview_description_search = 2131951716;
    public static final int abc_searchview_description_submit = 2131951717;
    public static final int abc_searchview_description_voice = 2131951718;
    public static final int abc_shareactionprovider_share_with = 2131951719;
    public static final int abc_shareactionprovider_share_with_application = 2131951720;
    public static final int abc_toolbar_collapse_description = 2131951721;
    /**
     * The remaining ids lie outside that block, and only the two rationale ids are adjacent, so
     * none can be derived from another by an offset.
     */
    public static final int rationale_ask = 2131953156;
    public static final int rationale_ask_again = 2131953157;
    public static final int search_menu_title = 2131953218;
    public static final int status_bar_notification_info_overflow = 2131953248;
    public static final int title_settings_dialog = 2131953290;
}

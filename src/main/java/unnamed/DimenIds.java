/*
 * Holds the integer ids of dimension resources for button insets, fast scrolling, item touch
 * helper drag and swipe limits, and notification layout sizes, for code that looks those
 * dimensions up.
 */
package unnamed;

/**
 * Dimension resource ids.
 */
public final class DimenIds {
	public static final int compat_button_inset_horizontal_material = 2131165333;
	public static final int compat_button_inset_vertical_material = 2131165334;
	public static final int compat_button_padding_horizontal_material = 2131165335;
	public static final int compat_button_padding_vertical_material = 2131165336;
	public static final int compat_control_corner_material = 2131165337;
	public static final int compat_notification_large_icon_max_height = 2131165338;
	public static final int compat_notification_large_icon_max_width = 2131165339;
	/**
	 * This field and the five after it get their values in the static block rather than in their
	 * declarations, so they are not compile-time constants: each read goes to this class at run
	 * time and triggers its initialization, while the fields with inline values are copied
	 * straight into the code that reads them.
	 */
	public static final int fastscroll_default_thickness;
	public static final int fastscroll_margin;
	public static final int fastscroll_minimum_range;
	public static final int item_touch_helper_max_drag_scroll_per_frame;
	public static final int item_touch_helper_swipe_escape_max_velocity;
	public static final int item_touch_helper_swipe_escape_velocity;
	public static final int notification_action_icon_size = 2131165827;
	public static final int notification_action_text_size = 2131165828;
	public static final int notification_big_circle_margin = 2131165829;
	public static final int notification_content_margin_start = 2131165830;
	public static final int notification_large_icon_height = 2131165831;
	public static final int notification_large_icon_width = 2131165832;
	public static final int notification_main_column_padding_top = 2131165833;
	public static final int notification_media_narrow_margin = 2131165834;
	public static final int notification_right_icon_size = 2131165835;
	public static final int notification_right_side_padding_top = 2131165836;
	public static final int notification_small_icon_background_padding = 2131165837;
	public static final int notification_small_icon_size_as_large = 2131165838;
	public static final int notification_subtext_size = 2131165839;
	public static final int notification_top_pad = 2131165840;
	public static final int notification_top_pad_large_text = 2131165841;

	static {
		// Each blank final field above must be assigned exactly once in this block, or the class
		// does not compile.
		fastscroll_default_thickness = 2131165418;
		fastscroll_margin = 2131165419;
		fastscroll_minimum_range = 2131165420;
		item_touch_helper_max_drag_scroll_per_frame = 2131165429;
		item_touch_helper_swipe_escape_max_velocity = 2131165430;
		item_touch_helper_swipe_escape_velocity = 2131165431;
	}
}

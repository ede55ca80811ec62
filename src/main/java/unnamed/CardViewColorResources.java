/*
 * Holds fixed integer identifiers for the card view background color resources and the shadow
 * start and end color resources.
 */
package unnamed;

public final class CardViewColorResources {
	public static final int cardview_dark_background = 2131099732;
	public static final int cardview_light_background = 2131099733;
	public static final int cardview_shadow_end_color = 2131099734;
	public static final int cardview_shadow_start_color = 2131099735;
}

/*
 * Holds named int constants, one per drawable name, for other code to reference. Each is static
 * and final. From notification_action_background onward the values rise by one per line, from
 * 2131231480 to 2131231491.
 */
package unnamed;

public final class DrawableResources {

  public static final int abc_vector_test = 2131230813;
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
}

/*
 * Copies resource ids from the app's R.id into static constants gathered in one class for
 * transition code. Each constant has the same name and value as its R.id entry.
 */
package unnamed;

import com.evrovan.erudirereader.R;

/** View ids used by the transition framework. */
public final class ViewIds {
  public static final int scene_layoutid_cache = R.id.scene_layoutid_cache;

  public static final int group_layouttransition_backup = R.id.group_layouttransition_backup;

  public static final int overlay_layout_params_backup = R.id.overlay_layout_params_backup;

  public static final int transitionAlpha = R.id.transitionAlpha;

  public static final int parentMatrix = R.id.parentMatrix;

  public static final int overlay_view = R.id.overlay_view;

  public static final int runningTransitions = R.id.runningTransitions;

  public static final int current_scene = R.id.current_scene;

  public static final int transitionName = R.id.transitionName;

  public static final int left = R.id.left;

  public static final int top = R.id.top;

  public static final int right = R.id.right;

  public static final int bottom = R.id.bottom;

  public static final int transitionPosition = R.id.transitionPosition;

  public static final int transitionTransform = R.id.transitionTransform;

  /**
   * fade_in, fade_out and fade_in_out sit beside sequential and together. R.id values are assigned
   * at build time, so code comparing against them should use these constants rather than literal
   * numbers.
   */
  public static final int fade_in = R.id.fade_in;

  public static final int fade_out = R.id.fade_out;

  public static final int fade_in_out = R.id.fade_in_out;

  public static final int sequential = R.id.sequential;

  public static final int together = R.id.together;
}

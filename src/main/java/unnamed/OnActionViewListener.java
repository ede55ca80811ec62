/*
 * Listener for an action view being collapsed or expanded.
 */
package unnamed;

@Deprecated
public interface OnActionViewListener {
  void onActionViewCollapsed();
  void onActionViewExpanded();
}

/*
 * Pins a widget whose size mode is match parent on an axis straight to the container's edges on
 * that axis. It creates solver variables for the edge anchors, fixes them with equalities, and
 * records the resulting position and size on the widget. Each axis is handled on its own, and only
 * when the container is not wrap content on that axis.
 */
package unnamed;

public class MatchConstraintSolver {
  public static boolean[] sFlags = new boolean[3];

  public static void applyMatchParent(WidgetContainer container, LinearSolver solver, Widget widget) {
    // Both states start at -1, which marks an axis this call does not handle; a handled axis is
    // set to 2 below.
    widget.horizontalState = -1;
    widget.verticalState = -1;
    if (container.sizeModes[0] != Widget.SizeMode.WRAP_CONTENT && widget.sizeModes[0] == Widget.SizeMode.MATCH_PARENT) {
      int start = widget.left.margin;
      // Example: container width 300 with margins 10 and 20 gives start 10, end 280 and width 270.
      int end = container.getWidth() - widget.right.margin;
      Anchor leftAnchor = widget.left;
      leftAnchor.variable = solver.createVariable(leftAnchor);
      Anchor rightAnchor = widget.right;
      rightAnchor.variable = solver.createVariable(rightAnchor);
      solver.addEquality(widget.left.variable, start);
      solver.addEquality(widget.right.variable, end);
      widget.horizontalState = 2;
      widget.x = start;
      int width = end - start;
      widget.width = width;
      int minWidth = widget.minWidth;
      // Only the stored width is raised to minWidth; the equalities already added keep the edges
      // computed above.
      if (width < minWidth) {
        widget.width = minWidth;
      }
    }
    if (container.sizeModes[1] != Widget.SizeMode.WRAP_CONTENT && widget.sizeModes[1] == Widget.SizeMode.MATCH_PARENT) {
      int start = widget.top.margin;
      int end = container.getHeight() - widget.bottom.margin;
      Anchor topAnchor = widget.top;
      topAnchor.variable = solver.createVariable(topAnchor);
      Anchor bottomAnchor = widget.bottom;
      bottomAnchor.variable = solver.createVariable(bottomAnchor);
      solver.addEquality(widget.top.variable, start);
      solver.addEquality(widget.bottom.variable, end);
      // The baseline is also pinned, at start plus the baseline distance, when that distance is
      // positive or visibility is 8.
      if (widget.baselineDistance > 0 || widget.visibility == 8) {
        Anchor baselineAnchor = widget.baseline;
        baselineAnchor.variable = solver.createVariable(baselineAnchor);
        solver.addEquality(widget.baseline.variable, widget.baselineDistance + start);
      }
      widget.verticalState = 2;
      widget.y = start;
      int height = end - start;
      widget.height = height;
      int minHeight = widget.minHeight;
      if (height < minHeight) {
        widget.height = minHeight;
      }
    }
  }

  /**
   * True only if every bit of flag is set in flags; a flag of 0 is always true.
   */
  public static final boolean hasFlag(int flags, int flag) {
    return (flags & flag) == flag;
  }
}

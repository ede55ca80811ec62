package unnamed;

import android.view.View;

/**
 * A transition of the bounds of views: it puts a view at its new bounds.
 */
public class BoundsTransitionBase {
    /** Sets the view's left, top, right and bottom edges, in its parent's coordinates. */
    public void applyBounds(View target, int left, int top, int right, int bottom) {
        target.setLeft(left);
        target.setTop(top);
        target.setRight(right);
        target.setBottom(bottom);
    }
}

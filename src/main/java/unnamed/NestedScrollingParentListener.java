/*
 * Lists the callbacks a nested-scrolling parent receives, each with a type argument. The consumed
 * array in onNestedPreScroll receives the part of dx and dy the parent used.
 */
package unnamed;

import android.view.View;

public interface NestedScrollingParentListener extends NestedScrollingBase {
    boolean onStartNestedScroll(View child, View target, int axes, int type);

    void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type);

    void onNestedScrollAccepted(View child, View target, int axes, int type);

    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type);

    void onStopNestedScroll(View target, int type);
}

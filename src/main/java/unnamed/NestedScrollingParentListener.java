package unnamed;

import android.view.View;

/**
 * Adds parent-side nested scrolling callbacks to NestedScrollingBase. None has a default body, so
 * implementations must provide all five.
 */
public interface NestedScrollingParentListener extends NestedScrollingBase {
    boolean onStartNestedScroll(View view, View view1, int i2, int i3);

    void onNestedPreScroll(View view, int nestedScrollAxisX, int nestedScrollAxisY, int[] iArr, int i3);

    void onNestedScrollAccepted(View view, View view1, int i2, int i3);

    void onNestedScroll(View view, int i2, int nestedScrollAxisY, int nestedScrollAxisX, int i3, int i4);

    void onStopNestedScroll(View view, int i2);
}

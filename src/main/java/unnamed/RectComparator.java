/*
 * Orders items by their on-screen rectangles fetched through the bounds provider: by top edge,
 * then left, then bottom, then right. The reverse flag flips only the left and right comparisons,
 * so horizontal order runs descending while vertical order stays top first. Both Rect fields are
 * reused on every call, so one instance must not compare on several threads at once.
 */
package unnamed;

import android.graphics.Rect;

import java.util.Comparator;

public class RectComparator<T> implements Comparator<T> {
    public final Rect firstBounds = new Rect();
    public final TypedMarker<T> boundsProvider;
    public final boolean reverse;
    public final Rect secondBounds = new Rect();

    public RectComparator(boolean reverse, TypedMarker<T> boundsProvider) {
        this.reverse = reverse;
        this.boundsProvider = boundsProvider;
    }

    @Override
    public int compare(T first, T second) {
        // The provider is cast to TouchHelperBoundsAdapter, which fills the two reused rects.
        // Example: tops both 10, lefts 0 and 50 gives -1, or 1 when reverse is set.
        Rect rect = this.firstBounds;
        Rect rect2 = this.secondBounds;
        ((TouchHelperBoundsAdapter) this.boundsProvider).getBounds(first, rect);
        ((TouchHelperBoundsAdapter) this.boundsProvider).getBounds(second, rect2);
        int top = rect.top;
        int otherTop = rect2.top;
        if (top < otherTop) {
            return -1;
        }
        if (top > otherTop) {
            return 1;
        }
        int left = rect.left;
        int otherLeft = rect2.left;
        if (left < otherLeft) {
            return this.reverse ? 1 : -1;
        } else if (left > otherLeft) {
            return this.reverse ? -1 : 1;
        } else {
            // With equal top and left, bottom decides without reversal, then right with the same
            // reversal as left; 0 only when all four edges match.
            int bottom = rect.bottom;
            int otherBottom = rect2.bottom;
            if (bottom < otherBottom) {
                return -1;
            }
            if (bottom > otherBottom) {
                return 1;
            }
            int right = rect.right;
            int otherRight = rect2.right;
            if (right < otherRight) {
                return this.reverse ? 1 : -1;
            } else if (right > otherRight) {
                return this.reverse ? -1 : 1;
            } else {
                return 0;
            }
        }
    }
}

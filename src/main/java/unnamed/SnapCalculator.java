/*
 * Snap helper that settles a RecyclerView so the child nearest the container's centre is centred,
 * on whichever axes the layout manager scrolls. findSnapView picks that child and
 * calculateDistanceToFinalSnap returns the x and y pixel offsets to bring it to the centre.
 * Orientation helpers are cached per axis and rebuilt when a different layout manager is passed.
 * estimateNextPositionDiffForFling turns a fling velocity into an item count using the average
 * size of the visible children.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Helper class that handles calculating the distance required for RecyclerView to "settle" with a child centered in the
 * container. It also estimates how many items a fling of a given velocity would pass.
 */
public class SnapCalculator extends SnapHelperBase {

    /**
     * Cached per axis and reused only while its layoutManager is the one passed in.
     */
    @Nullable
    public OrientationHelper horizontalHelper;

    @Nullable
    public OrientationHelper verticalHelper;

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(
            @NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // Index 0 holds the horizontal offset and index 1 the vertical one; an axis that cannot
        // scroll gets 0.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToCenter(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }

        return out;
    }

    @NonNull
    public final OrientationHelper getHorizontalHelper(
            @NonNull RecyclerView.LayoutManager layoutManager) {
        // Rebuilt whenever a different layout manager is passed, so the cached helper never
        // measures stale views.
        if (horizontalHelper == null || horizontalHelper.layoutManager != layoutManager) {
            horizontalHelper = new VerticalOrientationHelper(layoutManager);
        }
        return horizontalHelper;
    }

    @NonNull
    public final OrientationHelper getVerticalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null || verticalHelper.layoutManager != layoutManager) {
            verticalHelper = new VerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    @Nullable
    @Override
    public View findSnapView(@NonNull RecyclerView.LayoutManager layoutManager) {
        // The vertical axis is checked first, so a layout manager that scrolls both ways snaps on
        // the vertical axis.
        if (layoutManager.canScrollVertically()) {
            return findCenterView(layoutManager, getVerticalHelper(layoutManager));
        } else if (layoutManager.canScrollHorizontally()) {
            return findCenterView(layoutManager, getHorizontalHelper(layoutManager));
        }

        return null;
    }

    public final int estimateNextPositionDiffForFling(@NonNull RecyclerView.LayoutManager layoutManager,
                                                      @NonNull OrientationHelper helper, int velocityX, int velocityY) {
        int[] distances = new int[2];
        // Unbounded limits let the scroller report the full fling distance without clamping.
        scroller.fling(0, 0, velocityX, velocityY,
                Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
        distances[0] = scroller.getFinalX();
        distances[1] = scroller.getFinalY();
        // Average pixels per item across the attached children; stays 1 when there are none, so
        // the fling distance is then read as an item count.
        int childCount = layoutManager.getChildCount();
        float distancePerChild = 1f;
        if (childCount != 0) {
            View minPositionView = null;
            View maxPositionView = null;
            int minPosition = Integer.MAX_VALUE;
            int maxPosition = Integer.MIN_VALUE;
            for (int i = 0; i < childCount; i++) {
                View child = layoutManager.getChildAt(i);
                int position = layoutManager.getPosition(child);

                // Children without an adapter position are left out of the span.
                if (position == RecyclerView.NO_POSITION) {
                    continue;
                }
                if (position < minPosition) {
                    minPositionView = child;
                    minPosition = position;
                }
                if (position > maxPosition) {
                    maxPositionView = child;
                    maxPosition = position;
                }
            }

            if (minPositionView != null && maxPositionView != null) {
                // The measured span runs from the earliest start to the latest end of the first
                // and last positioned children.
                final int distanceBeforeRealSpace = Math.min(helper.getDecoratedStart(minPositionView),
                        helper.getDecoratedStart(maxPositionView));
                final int distanceAfterRealSpace = Math.max(helper.getDecoratedEnd(minPositionView),
                        helper.getDecoratedEnd(maxPositionView));
                final int distanceBetweenRealSpace = distanceAfterRealSpace - distanceBeforeRealSpace;

                if (distanceBetweenRealSpace != 0) {
                    // E.g. positions 4 to 7 spanning pixels 0 to 400 give 400 / 4 = 100 pixels per
                    // item.
                    distancePerChild =
                            (1f * distanceBetweenRealSpace) / (maxPosition - minPosition + 1);
                }
            }
        }

        // A non-positive size per item would give a meaningless count, so no movement is returned.
        if (distancePerChild <= 0) {
            return 0;
        }
        // The axis with the larger absolute fling distance decides; its sign gives the direction.
        int flingDistance =
                (Math.abs(distances[0]) > Math.abs(distances[1])) ? distances[0] : distances[1];
        // E.g. a 350px fling at 100px per item gives 3.5, rounded to 4 items.
        return Math.round(flingDistance / distancePerChild);
    }

    public final int distanceToCenter(@NonNull View targetView,
                                      OrientationHelper helper) {
        // E.g. a child starting at 100 and 200px wide has its centre at 200; in a container with
        // no start padding and 1000px of space the centre is 500, so -300 is returned, meaning a
        // scroll of 300px toward the start.
        int childCenter = helper.getDecoratedStart(targetView)
                + (helper.getDecoratedMeasurement(targetView) / 2);
        int containerCenter = helper.getStartAfterPadding() + (helper.getTotalSpace() / 2);
        return (int) (childCenter - containerCenter);
    }

    @Nullable
    public final View findCenterView(@NonNull RecyclerView.LayoutManager layoutManager,
                                     @NonNull OrientationHelper helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View closestChild = null;
        // The centre excludes the start padding, matching the child centre measured in
        // distanceToCenter.
        final int center = helper.getStartAfterPadding() + (helper.getTotalSpace() / 2);
        int absClosest = Integer.MAX_VALUE;

        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            int childCenter = helper.getDecoratedStart(child)
                    + (helper.getDecoratedMeasurement(child) / 2);
            int absDistance = Math.abs(childCenter - center);

            // A strict comparison keeps the first child found when two are equally close.
            if (absDistance < absClosest) {
                absClosest = absDistance;
                closestChild = child;
            }
        }
        return closestChild;
    }
}

/*
 * RecyclerView smooth scroller that, once the target view is laid out, moves it to fit the padded
 * visible area with a decelerating animation. onTargetFound turns the sign of targetVector on each
 * axis into a snap preference (null counts as 0). It measures each axis with distanceToFit,
 * margins included, and combines the two into a straight-line distance. That distance becomes a
 * duration from a density-based speed.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SnapSmoothScroller extends LinearSmoothScroller {

    /**
     * Filled on the first timeForScrolling call and then cached, as the calculated flag records.
     */
    public float millisPerPixel;
    public final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    public PointF targetVector;
    public boolean calculated = false;
    public int offsetX = 0, offsetY = 0;
    public final DisplayMetrics displayMetrics;

    public SnapSmoothScroller(Context context) {
        super(context);
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    public float computeMillisPerPixel(DisplayMetrics displayMetrics) {
        // One inch of pixels (densityDpi of them) takes 25 ms. At 480 dpi this is 25 / 480 ≈ 0.052
        // ms per pixel.
        return 25.0F / displayMetrics.densityDpi;
    }

    public int timeForScrolling(int dx) {
        final float absDx = Math.abs(dx);
        if (!calculated) {
            millisPerPixel = computeMillisPerPixel(displayMetrics);
            calculated = true;
        }
        // Rounded up, so any non-zero distance takes at least 1 ms. For example, 1000 px at 480
        // dpi gives ceil(52.08) = 53.
        return (int) Math.ceil(absDx * millisPerPixel);
    }

    @Override
    public void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {

        // A positive x aligns the view's end (1) and a negative x aligns its start (-1). Zero or a
        // null vector only scrolls if the view is outside the box.
        final int dx = targetVector == null || targetVector.x == 0.0F ? 0 : targetVector.x > 0.0F ? 1 : -1;

        final int dy = targetVector == null || targetVector.y == 0.0F ? 0 : targetVector.y > 0.0F ? 1 : -1;

        final RecyclerView.LayoutManager layoutManager = getLayoutManager();

        // Margins widen the view's bounds, so the view and its margins are fitted inside the width
        // minus padding. The distance is 0 without a layout manager or when it cannot scroll this
        // axis.
        final int dxScroll = layoutManager == null || !layoutManager.canScrollHorizontally() ? 0 :
                distanceToFit(
                        layoutManager.getDecoratedLeft(targetView) - ((RecyclerView.LayoutParams) targetView.getLayoutParams()).leftMargin,
                        layoutManager.getDecoratedRight(targetView) + ((RecyclerView.LayoutParams) targetView.getLayoutParams()).rightMargin,
                        layoutManager.getPaddingLeft(),
                        layoutManager.getWidth() - layoutManager.getPaddingRight(),
                        dx);

        final int dyScroll = layoutManager == null || !layoutManager.canScrollVertically() ? 0 :
                distanceToFit(
                        layoutManager.getDecoratedTop(targetView) - ((RecyclerView.LayoutParams) targetView.getLayoutParams()).topMargin,
                        layoutManager.getDecoratedBottom(targetView) + ((RecyclerView.LayoutParams) targetView.getLayoutParams()).bottomMargin,
                        layoutManager.getPaddingTop(),
                        layoutManager.getHeight() - layoutManager.getPaddingBottom(),
                        dy);

        // Straight-line distance. For example, dx 300 and dy 400 give 500.
        final int totalScroll = (int) Math.sqrt(dxScroll * dxScroll + dyScroll * dyScroll);

        // Dividing by 0.3356 lengthens the linear time, so 53 ms becomes ceil(157.9) = 158 ms.
        final int time = (int) Math.ceil(timeForScrolling(totalScroll) / 0.3356);
        // A zero duration means nothing needs to move, so the action is left unchanged.
        if (time > 0) {
            // Negated because distanceToFit returns how far the view must shift, while scrolling
            // moves the content opposite to the scroll direction.
            action.update(-dxScroll, -dyScroll, time, decelerateInterpolator);
        }

    }

    // -1 aligns the view's start with the box, 1 its end; 0 only scrolls when the view lies outside the box.
    public int distanceToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        switch (snapPreference) {
            case -1:
                return boxStart - viewStart;
            case 1:
                return boxEnd - viewEnd;
            case 0:
                // For example, with box 0..1000 and view -50..150, dtStart is 50, so the view
                // shifts right by 50.
                final int dtStart = boxStart - viewStart;
                if (dtStart > 0) {
                    return dtStart;
                }
                // With the view at 900..1100, dtEnd is -100, so it shifts left by 100. A view
                // already inside the box falls through and returns 0.
                final int dtEnd = boxEnd - viewEnd;
                if (dtEnd < 0) {
                    return dtEnd;
                }
                break;
            // Any preference other than -1, 0 or 1 is rejected.
            default:
                throw new IllegalArgumentException("snap preference should be one of the"
                        + " constants defined in SmoothScroller, starting with SNAP_");
        }
        return 0;
    }

}

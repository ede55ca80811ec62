/*
 * Smooth scroller tied to a SnapHelperBase: once the target view is found, it asks the helper for
 * the distance to the snapped position and scrolls exactly that far.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PositionSmoothScroller extends SmoothScrollerBase {
    public final SnapHelperBase host;

    public PositionSmoothScroller(SnapHelperBase host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    public void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        RecyclerView recyclerView = this.host.recyclerView;
        if (recyclerView == null) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int[] snapDistances = this.host.calculateDistanceToFinalSnap(layoutManager, targetView);
        int dx = snapDistances[0];
        int dy = snapDistances[1];

        int absDistance = Math.max(Math.abs(dx), Math.abs(dy));
        // The larger of the two distances sets the time, stretched by dividing by 0.3356: a base
        // time of 100 ms becomes ceil(297.97) = 298 ms.
        int time = (int) Math.ceil(((double) calculateTimeForScrolling(absDistance)) / 0.3356);

        if (time > 0) {
            action.update(dx, dy, time, this.decelerateInterpolator);
        }
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // This is 100 ms per inch of screen; at 480 dpi that is about 0.21 ms per pixel.
        return 100.0F / (float) displayMetrics.densityDpi;
    }
}

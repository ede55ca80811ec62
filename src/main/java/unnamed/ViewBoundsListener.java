/*
 * Receives a view's edges, an int type and an output array.
 */
package unnamed;

import android.view.View;

public interface ViewBoundsListener extends ViewListener {
    void onBoundsChanged(View view, int left, int top, int right, int bottom, int type, int[] output);
}

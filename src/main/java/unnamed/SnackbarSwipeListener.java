/*
 * Swipe listener that calls SnackbarManager pause with the snackbar's r while the swipe state is 1
 * or 2, and resume at state 0.
 */
package unnamed;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.snackbar.BaseTransientBottomBar;

public class SnackbarSwipeListener implements SwipeDismissBehavior.b {
    public final BaseTransientBottomBar snackbar;

    public SnackbarSwipeListener(BaseTransientBottomBar baseTransientBottomBar) {
        this.snackbar = baseTransientBottomBar;
    }

    /**
     * Any other state value changes nothing.
     */
    public void a(int state) {
        if (state == 0) {
            SnackbarManager.getInstance().resume(this.snackbar.r);
        } else if (state == 1 || state == 2) {
            SnackbarManager.getInstance().pause(this.snackbar.r);
        }
    }
}

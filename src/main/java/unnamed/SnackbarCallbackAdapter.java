/*
 * Keeps the BaseTransientBottomBar passed to its constructor and declares no methods of its own.
 */
package unnamed;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class SnackbarCallbackAdapter implements BaseTransientBottomBar.k {
    public final BaseTransientBottomBar bar;

    public SnackbarCallbackAdapter(BaseTransientBottomBar bar) {
        this.bar = bar;
    }
}

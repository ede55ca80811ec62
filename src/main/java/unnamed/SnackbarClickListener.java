/*
 * Links a snackbar's action click to a SnackUtils.ActionListener: it keeps the callback and
 * snackbar given at construction and passes both, with the clicked view, to onAction on each
 * click.
 */
package unnamed;

import android.view.View;

import com.evrovan.erudirereader.utilities.SnackUtils;
import com.google.android.material.snackbar.Snackbar;

public final class SnackbarClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
            // The snackbar handed on is the one fixed at construction, not one found from the
            // clicked view.
            callback.onAction(v, snackbar);
    }

    private final SnackUtils.ActionListener callback;
    private final Snackbar snackbar;

    public SnackbarClickListener(SnackUtils.ActionListener callback, Snackbar snackbar) {
        this.callback = callback;
        this.snackbar = snackbar;
    }
}

package unnamed;

import android.view.View;

import com.evrovan.erudirereader.utilities.SnackUtils;
import com.google.android.material.snackbar.Snackbar;

/**
 * A snackbar's action button: hands the tap and the snackbar to the action listener.
 */
public class ActionClickListener implements View.OnClickListener {
    public final SnackUtils.ActionListener listener;
    public final Snackbar snackbar;

    public ActionClickListener(SnackUtils.ActionListener listener, Snackbar snackbar) {
        this.listener = listener;
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View view) {
        listener.onAction(view, snackbar);
    }
}

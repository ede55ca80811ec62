package unnamed;

import android.view.View;

/**
 * An {@link View.OnClickListener} responsible for dismissing a {@link BaseDialogFragment}.
 */
public final class DismissClickListener implements View.OnClickListener {
    private final BaseDialogFragment dialog;

    public DismissClickListener(BaseDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Every click calls dismiss, including repeated clicks on the same dialog.
        dialog.dismiss();
    }
}

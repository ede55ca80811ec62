/*
 * A click on the view this listener is set on dismisses the AppDialog passed in at construction.
 */
package unnamed;

import android.view.View;

/**
 * The quick-access sheet's button: closes the sheet.
 */
public class ReviewOptionClickListener implements View.OnClickListener {
    public final AppDialog dialog;

    public ReviewOptionClickListener(AppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

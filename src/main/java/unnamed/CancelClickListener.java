/*
 * Click handler that dismisses the dialog given at construction each time its view is clicked.
 */
package unnamed;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final DismissibleDialog task;
    public CancelClickListener(DismissibleDialog task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.dismiss();
    }
}

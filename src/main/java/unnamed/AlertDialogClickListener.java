/*
 * Handles a click on an AlertDialog's views, and the action code given at construction decides the
 * outcome. Codes 0 and 1 only dismiss. Code 2 runs the cancel button's callback if there is one,
 * then dismisses in every case. Codes 3 and 4 run the positive or negative button's callback and
 * dismiss only when it returns true, so the callback can keep the dialog open.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function0;

import com.evrovan.erudirereader.editor.alertdialog.AlertDialog;

public final class AlertDialogClickListener implements View.OnClickListener {
    public final int action;
    public final Object dialog;

    @Override
    public final void onClick(View view) {
        Function0<Boolean> action;
        switch (this.action) {
            case 0:
                ((AlertDialog) this.dialog).dismiss();
                break;
            case 1:
                ((AlertDialog) this.dialog).dismiss();
                break;
            case 2:
                action = (Function0) ((AlertDialog) this.dialog).getBuilderParams().cancelButton.callback;
                if (action != null) {
                    action.invoke();
                }
                ((AlertDialog) this.dialog).dismiss();
                break;
            case 3:
                action = (Function0) ((AlertDialog) this.dialog).getBuilderParams().positiveButton.callback;
                // A positive or negative button that reaches this listener needs a callback. A
                // missing one ends in a NullPointerException, not a silent dismiss.
                if (action == null) {
                    NullCheck.throwNullPointer();
                    throw null;
                }
                if (action.invoke()) {
                    ((AlertDialog) this.dialog).dismiss();
                }
                break;
            case 4:
                action = (Function0) ((AlertDialog) this.dialog).getBuilderParams().negativeButton.callback;
                if (action == null) {
                    NullCheck.throwNullPointer();
                    throw null;
                } else if (action.invoke()) {
                    ((AlertDialog) this.dialog).dismiss();
                }
                break;
            default:
                throw null;
        }

    }

    public AlertDialogClickListener(int action, Object dialog) {
        this.action = action;
        this.dialog = dialog;
    }

}

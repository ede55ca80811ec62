/*
 * Dismisses a sheet dialog fragment either at once or, when the dialog is a SheetDialog whose
 * behavior passes l() and has animateDismiss set, by calling e(5) on the behavior and finishing
 * from a behavior callback once state 5 is reported. dismiss and dismissAllowingStateLoss both go
 * through hideBottomSheet. The allowStateLoss field carries the requested kind of dismissal across
 * the animation, so that dispatchDismiss calls the matching superclass method.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetFragment extends ThemedDialogFragment {

    /**
     * Set by hideBottomSheet before the animated path starts, and read by dispatchDismiss when the
     * callback fires.
     */
    public boolean allowStateLoss;

    /**
     * Goes through the private super-calls, which reach the superclass dismissal directly and skip
     * the overrides below, so the animated path isn't started a second time.
     */
    public static void dispatchDismiss(BottomSheetFragment dialogFragment) {

        if (dialogFragment.allowStateLoss) {
            dialogFragment.superDismissAllowingStateLoss();
        } else {
            dialogFragment.superDismiss();
        }
    }

    private void superDismissAllowingStateLoss() {

        super.dismissAllowingStateLoss();
    }

    private void superDismiss() {

        super.dismiss();
    }

    @Override
    public void dismiss() {

        // hideBottomSheet returns true when it has taken over the dismissal, so the superclass
        // call runs only when no animated path applies.
        if (!hideBottomSheet(false)) {
            super.dismiss();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {

        if (!hideBottomSheet(true)) {
            super.dismissAllowingStateLoss();
        }
    }

    public final boolean hideBottomSheet(boolean allowStateLoss) {

        Dialog dialog = getDialog();

        if (dialog instanceof SheetDialog) {

            SheetDialog sheetDialog = (SheetDialog) dialog;

            // ensureBehavior fills a missing behavior so that the reads below don't see null.
            if (sheetDialog.behavior == null) {
                sheetDialog.ensureBehavior();
            }

            BottomSheetBehavior<FrameLayout> behavior = sheetDialog.behavior;

            // Unless both conditions hold, false is returned and the caller dismisses directly.
            if (behavior.l() && sheetDialog.animateDismiss) {

                this.allowStateLoss = allowStateLoss;

                // 5 is the hidden state of the sheet
                if (behavior.k() == 5) {

                    if (this.allowStateLoss) {
                        super.dismissAllowingStateLoss();
                    } else {
                        super.dismiss();
                    }

                } else {

                    // The dialog's sheetCallback goes to b() and a new BottomSheetDismissCallback
                    // to a() before e(5) is called, so the dismiss callback is in place when state
                    // 5 is reported.
                    if (getDialog() instanceof SheetDialog) {
                        SheetDialog sheetDialog2 = (SheetDialog) getDialog();
                        sheetDialog2.behavior.b(sheetDialog2.sheetCallback);
                    }
                    behavior.a(new BottomSheetDismissCallback());

                    behavior.e(5);
                }
                // True in both branches: the dismissal happens now or comes later from the
                // callback.
                return true;
            }

        }
        return false;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        return new SheetDialog(getContext(), getTheme());
    }

    public class BottomSheetDismissCallback extends BottomSheetBehavior.d {

        BottomSheetDismissCallback() {
        }

        @Override
        public void a(View bottomSheet, float slideOffset) {
        }

        @Override
        public void a(View bottomSheet, int newState) {

            // Only state 5 finishes the dismissal; other states and the slide method above do
            // nothing.
            if (newState == 5) {
                dispatchDismiss(BottomSheetFragment.this);
            }
        }
    }
}

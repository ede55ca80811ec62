/*
 * Dismisses the owning sheet dialog as soon as its bottom-sheet behavior reports the hidden state,
 * for example after a swipe down; slide offsets are ignored.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class DismissOnHideCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final SheetDialogFragment sheet;

    public DismissOnHideCallback(SheetDialogFragment sheetDialogFragment){
        this.sheet = sheetDialogFragment;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            sheet.dismiss();
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}

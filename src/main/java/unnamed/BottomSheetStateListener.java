/*
 * A BottomSheetBehavior callback for the bookmarks sheet that reacts only to state changes and
 * ignores slide progress.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Closes the bookmarks sheet once it has been dragged down out of sight.
 */
public class BottomSheetStateListener extends BottomSheetBehavior.BottomSheetCallback {
    public final BookmarkSheetFragment sheet;

    public BottomSheetStateListener(BookmarkSheetFragment sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // Collapsed, dragging and settling states leave the sheet open; only the hidden state
        // dismisses it.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) sheet.dismiss();
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}

/*
 * Relays the comment sheet's state and slide events to its CommentBuilder.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.evrovan.erudirereader.comment.handler.CommentBuilder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Follows the comment sheet as it slides, so the content behind it is clipped to what shows.
 */
public class SheetSlideCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final CommentBuilder<?> builder;

    public SheetSlideCallback(CommentBuilder<?> builder) {
        this.builder = builder;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // Once the sheet is hidden the clip bounds are reset first; then any listener set on the
        // builder gets every state change.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) builder.resetClipBounds();
        if (builder.listener != null) builder.listener.onStateChanged(bottomSheet, newState);
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        // The offset runs from -1 hidden through 0 collapsed to 1 expanded, and the builder clips
        // to it.
        builder.onSheetSlide(slideOffset);
    }
}

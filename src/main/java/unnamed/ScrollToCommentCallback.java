/*
 * Waits for the comment sheet to reach the expanded state, and only then asks the builder's helper
 * to scroll the list to the saved position of the comment with the stored uid.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.evrovan.erudirereader.comment.handler.CommentBuilder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Scrolls the comment list to one comment once its sheet has opened, then stops listening.
 */
public class ScrollToCommentCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final CommentBuilder<?> builder;
    public final String uid;

    public ScrollToCommentCallback(CommentBuilder<?> builder, String uid) {
        this.builder = builder;
        this.uid = uid;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            // Unregistering before the scroll means only the first expansion scrolls; later
            // openings of the same sheet leave the list where the reader put it.
            builder.sheetBehavior.removeBottomSheetCallback(this);
            builder.helper.scrollToSavedPosition(uid);
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}

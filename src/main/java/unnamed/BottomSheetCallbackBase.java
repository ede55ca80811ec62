/*
 * Gives empty bodies for the CommentEvents.CommentListener callbacks, so a subclass overrides only
 * the events it needs, plus an empty onStateChanged hook for the comment sheet's state.
 */
package unnamed;

import android.view.View;

import com.evrovan.erudirereader.model.comment.remote.CommentModel;

public abstract class BottomSheetCallbackBase implements CommentEvents.CommentListener {
    @Override
    public void onStarted() {
    }

    @Override
    public void onIdChanged(long currentId) {
    }

    @Override
    public void onItemClick(View v, int position) {
    }

    @Override
    public void onCommentSelected(CommentModel comment) {
    }

    /**
     * Left empty; subclasses that track saved comments or counts override this.
     */
    @Override
    public void onCommentUpdated(boolean commentSaved, CommentModel comment, int count) {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onIdRemoved(long id) {
    }

    @Override
    public void onCommentRemoved(CommentModel comment) {
    }

    @Override
    public void onCleared() {
    }

    /** The comment sheet moved to newState (a BottomSheetBehavior state). */
    public void onStateChanged(View bottomSheet, int newState) {
    }
}

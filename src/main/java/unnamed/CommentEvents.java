package unnamed;

import android.view.View;

import com.evrovan.erudirereader.model.comment.remote.CommentModel;

/**
 * What a screen hears from its comment list (see {@link BottomSheetCallbackBase}).
 */
public class CommentEvents {

    public interface CommentListener {
        void onStarted();

        void onIdChanged(long currentId);

        void onItemClick(View v, int position);

        void onCommentSelected(CommentModel comment);

        void onCommentUpdated(boolean commentSaved, CommentModel comment, int count);

        void onFinished();

        void onIdRemoved(long id);

        void onCommentRemoved(CommentModel comment);

        void onCleared();
    }

    /** Hears the comment count of the content a comment sheet is about. */
    public interface CountListener {
        void onCountChanged(int count);
    }
}

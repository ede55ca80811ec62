/*
 * Applies a comment-box commit to an existing CommentModel as an edit: it overwrites the text,
 * references, mentions and responds, marks the comment edited at the current Unix-seconds time,
 * then hands that same model to the callback.
 */
package unnamed;

import com.evrovan.erudirereader.model.comment.remote.CommentModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts the sent text of the comment box into an existing comment as its edit.
 */
public class EditCommentTask implements CommentBoxController.CommitListener {

    public final CommentMaker controller;
    public final CommentMaker.Callback callback;
    public final CommentModel comment;

    public EditCommentTask(CommentMaker controller, CommentMaker.Callback callback, CommentModel comment) {
        this.controller = controller;
        this.callback = callback;
        this.comment = comment;
    }

    @Override
    public void onCommit(CharSequence text, List<String> mentions, List<String> references, List<String> responds) {
        // Raw and pretty text get the same string, and each list is copied so later changes to the
        // caller's lists don't reach the comment.
        comment.setComment(text.toString());
        comment.setPrettyComment(text.toString());
        comment.setReferenceLink(new ArrayList<>(references));
        comment.setReferenceUsers(new ArrayList<>(mentions));
        comment.setResponds(new ArrayList<>(responds));
        comment.setEdited(true);
        comment.setEditDate(DateUtils.unixSeconds());
        comment.setNewContent(false);
        callback.onPosted(comment);
    }

    @Override
    public void onClear() {
    }
}

package unnamed;

import com.evrovan.erudirereader.model.comment.remote.CommentModel;

import java.util.List;

/**
 * Sends the text of the comment box as a reply to a comment. A reply always hangs under the
 * top-level comment of its thread (parent) and names the comment it answers (target).
 */
public class ReplyCommentTask implements CommentBoxController.CommitListener {

    public final CommentMaker controller;
    public final CommentModel parent;
    public final CommentModel target;
    public final CommentMaker.Callback callback;

    public ReplyCommentTask(CommentMaker controller, CommentModel parent, CommentModel target, CommentMaker.Callback callback) {
        this.controller = controller;
        this.parent = parent;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public void onCommit(CharSequence text, List<String> mentions, List<String> references, List<String> responds) {
        CommentModel reply = CommentFactory.create(text, mentions, references, true, responds, target.getContextUid());
        reply.setContentSource(target.getContentSource());
        reply.setReplyToUid(parent.getUid());
        reply.setReplyToUserUid(parent.getUserUid());
        reply.setSubReplyToUserUid(target.getUserUid());
        reply.setSubReplyUsername(target.getUsername());
        callback.onPosted(reply);
    }

    @Override
    public void onClear() {
    }
}

package unnamed;

import com.evrovan.erudirereader.comment.handler.CommentBuilder;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;

/**
 * A reply to a reply in the list was made: it is saved and shown in that thread.
 */
public class SubCommentReplyCallback implements CommentMaker.Callback {

    public final CommentBuilder<?> builder;
    public final CommentChange attach;

    public SubCommentReplyCallback(CommentBuilder<?> builder, CommentChange attach) {
        this.builder = builder;
        this.attach = attach;
    }

    @Override
    public void onPosted(CommentModel reply) {
        attach.reply = reply;
        builder.viewModel.updateComment(reply, attach);
    }
}

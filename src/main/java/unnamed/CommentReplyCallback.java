package unnamed;

import com.evrovan.erudirereader.comment.handler.CommentBuilder;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;

/**
 * A reply to a comment in the list was made: it is saved and shown under that comment.
 */
public class CommentReplyCallback implements CommentMaker.Callback {

    public final CommentBuilder<?> builder;
    public final CommentChange attach;

    public CommentReplyCallback(CommentBuilder<?> builder, CommentChange attach) {
        this.builder = builder;
        this.attach = attach;
    }

    @Override
    public void onPosted(CommentModel reply) {
        attach.reply = reply;
        builder.viewModel.updateComment(reply, attach);
    }
}

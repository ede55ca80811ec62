package unnamed;

import com.evrovan.erudirereader.comment.handler.CommentBuilder;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;

/**
 * A reply was posted on a comment's own reply screen: it is saved and listed there, counted, and
 * kept for the list the screen was opened from.
 */
public class SubCommentPostedCallback implements CommentMaker.Callback {

    public final CommentBuilder<?> builder;

    public SubCommentPostedCallback(CommentBuilder<?> builder) {
        this.builder = builder;
    }

    @Override
    public void onPosted(CommentModel reply) {
        builder.viewModel.saveComment(reply);
        builder.viewModel.getContextHolder().replies.add(reply);
        CommentBuilder.notifyCommentAdded(builder, reply);
    }
}

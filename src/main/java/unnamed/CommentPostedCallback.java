package unnamed;

import com.evrovan.erudirereader.comment.handler.CommentBuilder;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;

/**
 * A new comment was posted: the content's comment count goes up.
 */
public class CommentPostedCallback implements CommentMaker.Callback {

    public final CommentBuilder<?> builder;

    public CommentPostedCallback(CommentBuilder<?> builder) {
        this.builder = builder;
    }

    @Override
    public void onPosted(CommentModel comment) {
        CommentBuilder.notifyCommentAdded(builder, comment);
    }
}

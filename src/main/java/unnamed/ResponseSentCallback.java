package unnamed;

import com.evrovan.erudirereader.comment.handler.CommentBuilder;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;

/**
 * A response (a quoted piece of content) was sent as a comment: the content's comment count goes
 * up.
 */
public class ResponseSentCallback implements CommentMaker.Callback {

    public final CommentBuilder<?> builder;

    public ResponseSentCallback(CommentBuilder<?> builder) {
        this.builder = builder;
    }

    @Override
    public void onPosted(CommentModel comment) {
        CommentBuilder.notifyCommentAdded(builder, comment);
    }
}

package unnamed;

import com.evrovan.erudirereader.model.comment.remote.CommentModel;

/**
 * A reply being attached to a comment: the comment replied to, its top-level parent when that
 * comment is itself a reply, the row it sits in, and the reply once it is posted.
 */
public class CommentChange {

    public final CommentModel parent;
    public final CommentModel comment;
    public final CommentViewHolder holder;
    public CommentModel reply;

    public CommentChange(CommentModel parent, CommentModel comment, CommentViewHolder holder) {
        this.parent = parent;
        this.comment = comment;
        this.holder = holder;
    }
}

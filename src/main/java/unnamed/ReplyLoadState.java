package unnamed;

import com.evrovan.erudirereader.model.comment.remote.CommentModel;

/**
 * The replies of one comment row being loaded (loading) or done loading: the row's comment, its
 * uid and adapter position when the load began, and when it began.
 */
public class ReplyLoadState {

    public boolean loading;
    public final CommentViewHolder holder;
    public final CommentModel comment;
    public final String uid;
    public final int position;
    public final long receivedTime;

    public ReplyLoadState(boolean loading, CommentViewHolder holder, long receivedTime) {
        this.loading = loading;
        this.holder = holder;
        this.comment = holder.binding.comment;
        this.uid = comment.getUid();
        this.position = holder.getAdapterPosition();
        this.receivedTime = receivedTime;
    }

    /** A load begun for a comment with no row on screen (its holder is null). */
    public ReplyLoadState(boolean loading, CommentModel comment, int position, long receivedTime) {
        this.loading = loading;
        this.holder = null;
        this.comment = comment;
        this.uid = comment.getUid();
        this.position = position;
        this.receivedTime = receivedTime;
    }
}

package unnamed;

import com.evrovan.erudirereader.model.comment.remote.CommentModel;

/**
 * A user action on one comment row (edit, hide, move): the row, its comment and the adapter
 * position it had when the action began. replacement is what the row shows afterwards.
 */
public class CommentAction {

    public final CommentViewHolder holder;
    public final CommentModel comment;
    public final int position;
    public CommentModel replacement;

    public CommentAction(CommentViewHolder holder, CommentModel comment) {
        this.holder = holder;
        this.comment = comment;
        this.position = holder.getAdapterPosition();
        this.replacement = comment;
    }
}

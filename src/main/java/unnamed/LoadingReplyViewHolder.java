package unnamed;

import android.view.View;

import com.evrovan.erudirereader.model.comment.remote.CommentModel;

/**
 * The row a comment list shows under a comment while its replies load
 * (load_more_comment_reply_layout); it shows nothing of its own item.
 */
public class LoadingReplyViewHolder extends BaseBindingHolder<CommentModel> {
    public final CommentAdapterController controller;

    public LoadingReplyViewHolder(CommentAdapterController controller, View itemView) {
        super(itemView);
        this.controller = controller;
    }
}

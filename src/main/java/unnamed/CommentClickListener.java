package unnamed;

import com.evrovan.erudirereader.comment.CommentActivity;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;

/**
 * The reply screen and the comment whose thread it shows, kept by the comment list it builds.
 */
public class CommentClickListener {

    public final CommentActivity activity;
    public final CommentModel comment;

    public CommentClickListener(CommentActivity activity, CommentModel comment) {
        this.activity = activity;
        this.comment = comment;
    }
}

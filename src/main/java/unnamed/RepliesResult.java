package unnamed;

import com.evrovan.erudirereader.model.comment.remote.CommentModel;

import java.util.List;

/**
 * A page of replies loaded for one comment: the comment, the page size asked for, when the request
 * was made, the replies and the load state of the row that asked.
 */
public class RepliesResult {

    public final CommentModel comment;
    public final int totalReplies;
    public final long receivedTime;
    public List<CommentModel> replies;
    public ReplyLoadState loadState;

    public RepliesResult(CommentModel comment, int totalReplies, long receivedTime) {
        this.comment = comment;
        this.totalReplies = totalReplies;
        this.receivedTime = receivedTime;
    }
}

package unnamed;

import com.evrovan.erudirereader.model.comment.remote.CommentModel;

/**
 * Comments looked up by uid while a comment list is shown, in memory in front of the stored cache.
 */
public class CommentCache {

    public static CommentCache instance;
    public ValueCache<String, CommentModel> cache;

    public static synchronized CommentCache getInstance() {
        if (instance == null) instance = new CommentCache();
        return instance;
    }

    public static CommentModel loadComment(String uid) {
        return CommentRatingHelper.getCommentModel(uid);
    }
}

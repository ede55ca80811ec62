/*
 * Declares the comment operations each source offers; every method but reset and clearSubComments
 * returns a Play services Task for its result. Posting, deleting, saving, lookups by uid and the
 * list queries must be written by each implementation. clearSubComments, saveRequest, fetchAs,
 * getThread and queryComments have defaults that pass this source and their arguments to
 * StubRepositoryHelper, so a source may leave them out.
 */
package unnamed;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.List;

/**
 * Comments as one source reads and writes them: the comment cache (CommentDataSource),
 * Firestore (FirestoreCommentSource) and CommentRepository that joins the two.
 */
public interface RepositoryContext {

    Task<CommentModel> postComment(CommentModel comment, boolean oplog, boolean writeOffline);

    Task<Void> deleteComment(String commentUid, boolean oplog);

    Task<List<CommentModel>> getSubComments(String replyToUid, String contextUid, String contentSource, int limit, boolean remote, boolean applyFilter);

    void reset();

    Task<CommentModel> getCommentById(String uid);

    Task<DocumentSnapshot> getSnapshot(String uid);

    /**
     * This default returns nothing, so a source with no per-parent list can leave it out, and the
     * call goes to StubRepositoryHelper with this source.
     */
    default void clearSubComments(String replyToUid) {
        StubRepositoryHelper.noOp(this, replyToUid);
    }

    Task<List<CommentModel>> getPopularComments(String contentType, String subCategory, String contextUid, int limit, boolean remote, boolean applyFilter);

    Task<Void> saveComment(CommentModel model);

    Task<List<CommentModel>> getMyComments(String type, String subCategory, String contextUid, int limit, boolean remote);

    default Task<Void> saveRequest(String type, String subCategory, String contextUid, String contentSource) {
        return StubRepositoryHelper.getNullResult(this, type, subCategory, contextUid, contentSource);
    }

    /**
     * M lets the caller name the model type it gets back. expectedType may be any subclass of M,
     * and the default passes it to StubRepositoryHelper unchanged.
     */
    default <M extends BaseFirestoreModel> Task<M> fetchAs(String contextUid, Class<? extends M> expectedType) {
        return StubRepositoryHelper.getNullTask(this, contextUid, expectedType);
    }

    Task<List<CommentModel>> getOldestComments(String type, String subCategory, String contextUid, int limit, boolean remote, boolean applyFilter);

    Task<List<CommentModel>> getRespondComments(String resultType, String contextUid, int limit, boolean remote);

    /**
     * The default hands this source, both link arguments and the limit to StubRepositoryHelper,
     * which gives the task.
     */
    default Task<List<CommentModel>> getThread(String oldestLink, String threadId, int limit) {
        return StubRepositoryHelper.loadEmptyList(this, oldestLink, threadId, limit);
    }

    Task<List<CommentModel>> getRecentComments(String type, String subCategory, String contextUid, int limit, boolean remote, boolean applyFilter);

    Task<List<CommentModel>> getContentSourceComments(String contentSource, String contextUid, int limit, boolean remote, int since);

    /**
     * This is the widest query. Its default forwards all seven arguments, with this source first,
     * to StubRepositoryHelper's paged variant.
     */
    default Task<List<CommentModel>> queryComments(String replyToUid, String contextUid, String contentSource, int limit, int targetAncestor, String contentType, String requestKey) {
        return StubRepositoryHelper.loadEmptyListPaged(this, replyToUid, contextUid, contentSource, limit, targetAncestor, contentType, requestKey);
    }
}

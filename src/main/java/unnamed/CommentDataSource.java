package unnamed;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.comment.local.CommentEntity;
import com.evrovan.erudirereader.model.comment.local.CommentEntity_;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

import io.objectbox.query.QueryBuilder;

import java.util.List;

/**
 * The comments kept on the device (the comment cache); the source CommentRepository reads before
 * Firestore. Its lists take their arguments in the order FirestoreCommentSource does and filter and
 * sort the cache the same way, under the same request keys.
 */
public class CommentDataSource implements RepositoryContext {
    public final Erudire application;
    public final CommentRepository repository;

    public CommentDataSource(Erudire application, CommentRepository repository) {
        this.application = application;
        this.repository = repository;
    }

    public final ModelCache<CommentModel, CommentEntity> comments() {
        return AppContainer.getInstance().getCommentCacheManager();
    }

    /**
     * Not deleted, of the context; of one author when given; replying to replyToUid (null for
     * top-level comments).
     */
    public final QueryBuilder<CommentEntity> thread(String userUid, String contextUid, String replyToUid) {
        QueryBuilder<CommentEntity> builder = comments().getQueryBuilder().equal(CommentEntity_.contextUid, contextUid);
        if (userUid != null) builder = builder.and().equal(CommentEntity_.userUid, userUid);
        return replyToUid == null ? builder.and().isNull(CommentEntity_.replyToUid)
                : builder.and().equal(CommentEntity_.replyToUid, replyToUid);
    }

    public final Task<List<CommentModel>> page(int limit, QueryBuilder<CommentEntity> builder, String requestKey, boolean remote) {
        return repository.queryModels(comments(), limit, builder, requestKey, remote);
    }

    @Override
    public Task<CommentModel> postComment(CommentModel comment, boolean oplog, boolean writeOffline) {
        comments().addCache(comment);
        return BaseRepository.completedTask(comment);
    }

    /**
     * Marks or unmarks the cached comment as the answer (the Firestore source sets "correct").
     */
    @Override
    public Task<Void> deleteComment(String commentUid, boolean oplog) {
        return comments().updateValue(commentUid, entity -> {
            entity.setCorrect(oplog);
            return entity;
        });
    }

    /**
     * The comment is gone (the Firestore source flags it for deletion): its cached entry is removed.
     */
    @Override
    public Task<Void> saveComment(CommentModel model) {
        comments().deleteCache(model);
        return BaseRepository.completedTask(null);
    }

    @Override
    public Task<List<CommentModel>> getSubComments(String contextUid, String userUid, String replyToUid, int limit, boolean remote, boolean applyFilter) {
        return page(limit, thread(userUid, contextUid, replyToUid).order(CommentEntity_.timeStamp),
                BaseRepository.stringifyAll("subCommentRequest", contextUid, replyToUid), remote);
    }

    @Override
    public Task<List<CommentModel>> getPopularComments(String contextUid, String replyToUid, String userUid, int limit, boolean remote, boolean applyFilter) {
        return page(limit, thread(userUid, contextUid, replyToUid).orderDesc(CommentEntity_.votesCount),
                BaseRepository.stringifyAll("popularRequest", contextUid), remote);
    }

    @Override
    public Task<List<CommentModel>> getOldestComments(String contextUid, String replyToUid, String userUid, int limit, boolean remote, boolean applyFilter) {
        return page(limit, thread(userUid, contextUid, replyToUid).order(CommentEntity_.timeStamp),
                BaseRepository.stringifyAll("oldestRequest", contextUid), remote);
    }

    @Override
    public Task<List<CommentModel>> getRecentComments(String contextUid, String replyToUid, String userUid, int limit, boolean remote, boolean applyFilter) {
        return page(limit, thread(userUid, contextUid, replyToUid).orderDesc(CommentEntity_.timeStamp),
                BaseRepository.stringifyAll("recentRequest", contextUid), remote);
    }

    @Override
    public Task<List<CommentModel>> getMyComments(String contextUid, String replyToUid, String userUid, int limit, boolean remote) {
        QueryBuilder<CommentEntity> builder = comments().getQueryBuilder().equal(CommentEntity_.userUid, userUid);
        if (contextUid != null) builder = builder.and().equal(CommentEntity_.contextUid, contextUid);
        if (replyToUid != null) builder = builder.and().equal(CommentEntity_.replyToUid, replyToUid);
        return page(limit, builder.orderDesc(CommentEntity_.timeStamp), BaseRepository.stringifyAll("myCommentRequest", contextUid), remote);
    }

    @Override
    public Task<List<CommentModel>> getRespondComments(String contextUid, String respondId, int limit, boolean remote) {
        return page(limit, thread(null, contextUid, null).and().contains(CommentEntity_.respondIds, respondId)
                        .orderDesc(CommentEntity_.timeStamp),
                BaseRepository.stringifyAll("respondRequest", contextUid, respondId), remote);
    }

    /**
     * Top-level comments of one content source; sortOrder 0 oldest first, 1 newest first, any
     * other most votes first.
     */
    @Override
    public Task<List<CommentModel>> getContentSourceComments(String contentSource, String userUid, int limit, boolean remote, int sortOrder) {
        QueryBuilder<CommentEntity> builder = comments().getQueryBuilder().equal(CommentEntity_.contentSource, contentSource)
                .and().isNull(CommentEntity_.replyToUid);
        if (userUid != null) builder = builder.and().equal(CommentEntity_.userUid, userUid);
        if (sortOrder == 0) builder = builder.order(CommentEntity_.timeStamp);
        else if (sortOrder == 1) builder = builder.orderDesc(CommentEntity_.timeStamp);
        else builder = builder.orderDesc(CommentEntity_.votesCount);
        return page(limit, builder, "contentSourceRequest", remote);
    }

    @Override
    public Task<CommentModel> getCommentById(String uid) {
        return comments().getModel(uid);
    }

    /**
     * Document snapshots come from Firestore only.
     */
    @Override
    public Task<DocumentSnapshot> getSnapshot(String uid) {
        return BaseRepository.completedTask(null);
    }

    /**
     * Drops the cached comments of a request (a single comment by its uid, or a context's
     * thread), so they are read from Firestore again.
     */
    @Override
    public Task<Void> saveRequest(String type, String subCategory, String contextUid, String contentSource) {
        if ("singleCommentRequest".equals(type)) {
            comments().deleteCache(contentSource);
            return BaseRepository.completedTask(null);
        }
        if (contextUid == null) return BaseRepository.completedTask(null);
        return comments().deleteCache(comments().getQueryBuilder().equal(CommentEntity_.contextUid, contextUid));
    }

    @Override
    public void reset() {
    }
}

/*
 * Coordinates comment reads and writes across two RepositoryContext delegates, remoteSource and
 * cacheSource, while implementing the same interface itself. postComment, saveComment and
 * deleteComment call both delegates. Most list reads wrap their delegate calls in a RemoteSource
 * handed to fetchWithCache, and then pass the result through prettifyComments, which fills each
 * comment's pretty text off the main thread. The pendingReply field is shared: getThread sets it,
 * and the next popular, oldest or recent read consumes it through resolvePendingReply to move the
 * cursor of its request key. When BaseRepository.enabled is false, most list reads return
 * generated test comments instead.
 */
package unnamed;

import android.text.TextUtils;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.model.insight.local.TopicsEntity;
import com.evrovan.erudirereader.model.library.local.BookChaptersEntity;
import com.evrovan.erudirereader.model.library.local.BooksEntity;
import com.evrovan.erudirereader.model.library.remote.RatingModel;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.paths.library.utils.rating.RatingEntity;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Repository over two RepositoryContext sources. Writes go to both, and list reads run through
 * fetchWithCache. In the RemoteSource callbacks the local getters call remoteSource (a
 * CommentDataSource) and the remote getters call cacheSource (a FirestoreCommentSource).
 */
public class CommentRepository extends BaseRepository implements RepositoryContext {

    /**
     * Delegate for the getLocal callback of each RemoteSource and SingleSource, and the only
     * target of saveRequest. It is built with a back reference to this repository.
     */
    public RepositoryContext remoteSource;
    /**
     * Delegate for the getRemote callbacks, getSnapshot, the thread queries in getThread and
     * queryComments.
     */
    public RepositoryContext cacheSource;

    /**
     * Both delegates are created once here, so reset and every write reach the same two instances
     * for the life of the repository.
     */
    public CommentRepository(Erudire application) {
        super(application);
        this.remoteSource = new CommentDataSource(application, this);
        this.cacheSource = new FirestoreCommentSource(this);
    }

    /**
     * Each call builds a new repository with new delegates, so state such as pendingReply is not
     * shared between instances.
     */
    public static CommentRepository create() {
        return new CommentRepository(Erudire.getInstance());
    }

    /**
     * Flags the recent, popular and oldest keys for one context as exhausted. Each key is built
     * from its prefix and contextUid, for example stringifyAll("recentRequest", contextUid). It
     * therefore matches only reads whose own key parts are the same values, and the list reads
     * below build their keys from their type argument.
     */
    public void invalidateRequests(String contextUid) {

        setExhausted(BaseRepository.stringifyAll("recentRequest", contextUid), true);

        setExhausted(BaseRepository.stringifyAll("popularRequest", contextUid), true);

        setExhausted(BaseRepository.stringifyAll("oldestRequest", contextUid), true);

    }

    /**
     * Consumes the target that getThread leaves behind. When one is set with a non-empty uid, the
     * key's cursor moves to that uid and the field is cleared, so only the first read after
     * getThread applies it. For example, if getThread stored "r1", the next getRecentComments
     * calls updateCursor(key, "r1"). A target holding null or "" stays in place untouched.
     */
    public final void resolvePendingReply(String requestKey) {

        if (pendingReply != null && !TextUtils.isEmpty(pendingReply.replyToUid)) {

            updateCursor(requestKey, this.pendingReply.replyToUid);
            this.pendingReply = null;
        }
    }

    /**
     * Puts true for the key into the map that CacheState.getExhaustedMap returns for this
     * repository's cache. The list reads call it when applyFilter is false.
     */
    public void markRequestPending(String requestKey) {
        CacheState.getExhaustedMap(cache).put(requestKey, true);

    }

    /**
     * Null when nothing is pending. getThread writes it on its executor thread, and
     * resolvePendingReply reads and clears it in the popular, oldest and recent reads.
     */
    public ReplyTarget pendingReply;

    /**
     * Test content returns a completed null task without touching either delegate. Otherwise both
     * delegates post, and the returned task succeeds with the same comment object that was passed
     * in once both posts succeed. If either post fails, the returned task fails with that failure.
     */
    @Override
    public Task<CommentModel> postComment(CommentModel comment, boolean oplog, boolean writeOffline) {

        if (HelperMethodUtil.isTestContent(comment)) {
            return completedTask((CommentModel) null);

        }
        // The posts run inside a continuation of an already finished task, so neither delegate is
        // called directly from this method's frame.
        return Tasks.forResult(null)
                .continueWithTask(task -> {

                    TaskCompletionSource<CommentModel> taskCompletionSource = new TaskCompletionSource<>();

                    // Both writes start before either one finishes, and neither waits for the
                    // other. One can therefore succeed while the other fails.
                    Task<CommentModel> firestorePush = remoteSource.postComment(comment, oplog, writeOffline);
                    Task<CommentModel> cachePush = cacheSource.postComment(comment, oplog, writeOffline);

                    // The list of results from whenAllSuccess is ignored; callers receive the
                    // original comment.
                    Tasks.whenAllSuccess(firestorePush, cachePush)
                            .addOnSuccessListener(unused -> {

                                // The result is set before the analytics run, so an exception
                                // thrown in the lines below cannot change what the caller
                                // receives.
                                taskCompletionSource.trySetResult(comment);

                                // Analytics are skipped when oplog is true; the same flag also
                                // goes to both delegates. One comment can log several events. For
                                // example, a reply on a book that has responds text logs
                                // REPLY_A_COMMENT, REVIEW_A_BOOK and RESPOND_TO_TEXT_IN_COMMENT.
                                if (!oplog) {
                                    if (comment.isSubComment()) {
                                        AnalyticsHelper.logEvent("REPLY_A_COMMENT");
                                    }

                                    // A content source other than these four logs no source event.
                                    // A null content source makes the string switch throw a
                                    // NullPointerException inside this listener, after the
                                    // returned task has already succeeded.
                                    switch (comment.getContentSource()) {
                                        case "Books":
                                            AnalyticsHelper.logEvent("REVIEW_A_BOOK");
                                            break;
                                        case "Insights":
                                            AnalyticsHelper.logEvent("COMMENT_ON_INSIGHT");
                                            break;
                                        case "Posts":
                                            AnalyticsHelper.logEvent("COMMENT_ON_POST");
                                            break;
                                        case "BookChapters":
                                            AnalyticsHelper.logEvent("COMMENT_ON_CHAPTER");
                                            break;
                                    }
                                    // Each of these two checks treats a null value and an empty
                                    // value the same way, so neither logs anything.
                                    if (comment.getResponds() != null && !comment.getResponds().isEmpty()) {
                                        AnalyticsHelper.logEvent("RESPOND_TO_TEXT_IN_COMMENT");
                                    }

                                    if (comment.getReferenceLink() != null && !comment.getReferenceLink().isEmpty()) {

                                        AnalyticsHelper.logEvent("MENTION_SOMEONE_POST_COMMENT");
                                    }
                                }

                            })
                            .addOnFailureListener(e -> {
                                // trySetException does not throw if the source already has a
                                // result; set would throw in that case.
                                taskCompletionSource.trySetException(e);
                            });

                    return taskCompletionSource.getTask();
                });
    }

    /**
     * The remoteSource delete is started and its task is dropped. The returned task follows only
     * cacheSource, so a failure in the first delete does not reach callers.
     */
    @Override
    public Task<Void> deleteComment(String commentUid, boolean oplog) {
        remoteSource.deleteComment(commentUid, oplog);
        return cacheSource.deleteComment(commentUid, oplog);
    }

    /**
     * Loads the replies to one parent comment. The applyFilter flag controls only the exhausted
     * flag; the delegates always get false for local reads and true for remote reads, whatever the
     * caller passes.
     */
    @Override
    public Task<List<CommentModel>> getSubComments(
            String replyToUid,
            String contextUid,
            String contentSource,
            int limit,
            boolean remote,
            boolean applyFilter
    ) {
        // The key leaves out contextUid. Reads for the same parent and content source share cache
        // state across contexts; for example, parent "c1" with "Books" always maps to one key.
        String requestKey = BaseRepository.stringifyAll("subCommentRequest", replyToUid, contentSource);

        // Disabled mode generates replies with isSub true and passes contentSource in the
        // parentUid slot.
        if (!BaseRepository.enabled) {
            return generateTestComments(limit, replyToUid, true, contentSource);
        }

        // This is the reverse of the popular, oldest and recent reads, which set their flag when
        // applyFilter is false.
        if (applyFilter) {
            setExhausted(requestKey, true);
        }

        // The callbacks given to fetchWithCache. saveLocal writes to the comment cache, prepare
        // runs decorateComments, and clearLocal records the request through saveRequest.
        // fetchWithCache decides when each callback runs.
        RemoteSource<CommentModel> source = new RemoteSource<CommentModel>() {
            @Override
            public Task<Void> saveLocal(List<CommentModel> models) {
                return cacheComments(models);

            }

            @Override
            public Task<?> prepare(List<CommentModel> models) {
                return CommentRepository.this.decorateComments(models);
            }

            @Override
            public Task<Void> clearLocal() {
                // The arguments line up as type = key, subCategory = replyToUid, contextUid and
                // contentSource.
                return CommentRepository.this.saveRequest(requestKey, replyToUid, contextUid, contentSource);
            }

            @Override
            public Task<List<CommentModel>> getLocal() {
                // The local read always uses applyFilter false, and the remote read in the next
                // callbacks always uses true.
                return CommentRepository.this.remoteSource.getSubComments(replyToUid, contextUid, contentSource, limit, remote, false);
            }

            @Override
            public Task<List<CommentModel>> getRemote() {
                return cacheSource.getSubComments(replyToUid, contextUid, contentSource, limit, remote, true);

            }

            // the requested page size is not used here; the full limit is always passed on
            @Override
            public Task<List<CommentModel>> getRemote(int pageSize) {

                return cacheSource.getSubComments(replyToUid, contextUid, contentSource, limit, remote, true);
            }
        };

        // The second argument is false in every list read in this class. If the fetch fails,
        // task.getResult() throws inside the continuation, so the returned task fails with that
        // exception and prettifyComments is skipped.
        return fetchWithCache(BaseRepository.FetchRequest.create(
                limit,
                false,
                source,
                remote,
                requestKey
        )).continueWithTask(task -> prettifyComments(task.getResult()));
    }

    /**
     * Resets both delegates before clearAll clears this repository's own state. The pendingReply
     * field is left untouched.
     */
    @Override
    public void reset() {
        remoteSource.reset();
        cacheSource.reset();
        clearAll();
    }

    /**
     * Fetches one comment through fetchOne. The request is keyed by the literal
     * "singleCommentRequest" and the uid, and the result then goes through the same pretty-text
     * step as the list reads.
     */
    @Override
    public Task<CommentModel> getCommentById(String uid) {
        // The raw SingleSource hands each callback an Object. Every callback casts it to
        // CommentModel, so any other type throws a ClassCastException.
        SingleSource singleSource = new SingleSource() {
            @Override
            public Task saveLocal(Object cloudModel) {
                CommentModel commentModel = (CommentModel) cloudModel;
                return cacheComments(HelperMethodUtil.wrapInList(commentModel));
            }

            @Override
            public Task prepare(Object cloudModel) {
                CommentModel commentModel = (CommentModel) cloudModel;
                return decorateComments(HelperMethodUtil.wrapInList(commentModel));
            }

            @Override
            public Task<Void> clearLocal() {
                // The uid goes into the contentSource slot, and subCategory and contextUid are
                // null.
                return CommentRepository.this.saveRequest("singleCommentRequest",
                        null, null, uid);
            }

            @Override
            public Task<CommentModel> getLocal() {
                return CommentRepository.this.remoteSource.getCommentById(uid);
            }

            @Override
            public Task<CommentModel> getRemote() {
                return CommentRepository.this.cacheSource.getCommentById(uid);
            }
        };

        return fetchOne(BaseRepository.FetchRequest.ofSingle("singleCommentRequest", uid,
                singleSource, CommentModel.class))
                .continueWithTask(task -> {
                    // The result is cast because fetchOne is called through the raw source; a
                    // different model type fails here.
                    CommentModel models = (CommentModel) task.getResult();

                    TaskCompletionSource<CommentModel> taskCompletionSource = new TaskCompletionSource<>();

                    // prettifyComments changes the model in place. The continuation therefore
                    // returns the same models object instead of the list that prettifyComments
                    // produced.
                    this.prettifyComments(HelperMethodUtil.wrapInList(models))
                            .addOnSuccessListener(commentModels -> taskCompletionSource.trySetResult(models))
                            .addOnFailureListener(taskCompletionSource::trySetException);


                    return taskCompletionSource.getTask();
                });

    }

    /**
     * Single snapshots come only from cacheSource; remoteSource is never asked.
     */
    @Override
    public Task<DocumentSnapshot> getSnapshot(String uid) {
        return this.cacheSource.getSnapshot(uid);
    }

    /**
     * Each call creates a new CommentSaveHandler bound to this repository and passes the models
     * and the handler to saveFiltered in the base class.
     */
    public final Task<?> decorateComments(List<CommentModel> models) {
        CommentSaveHandler handler = new CommentSaveHandler(this);
        return CommentRepository.this.saveFiltered(models, handler);
    }

    /**
     * The key here is built from replyToUid alone, while getSubComments adds contentSource to its
     * key.
     */
    @Override
    public void clearSubComments(String replyToUid) {
        this.clearDataIfRequested(BaseRepository.stringifyAll("subCommentRequest", replyToUid));
    }

    /**
     * Loads popular comments. The key is built only from contentType, so different subCategory or
     * contextUid values share one key and its cursor.
     */
    @Override
    public Task<List<CommentModel>> getPopularComments(
            String contentType,
            String subCategory,
            String contextUid,
            int limit,
            boolean remote,
            boolean applyFilter) {

        String requestKey = BaseRepository.stringifyAll("popularRequest", contentType);

        // In disabled mode the generated comments count as sub comments only when a subCategory is
        // given, and they get no parent uid.
        if (!BaseRepository.enabled) {
            return generateTestComments(limit, contentType, subCategory != null, null);
        }

        // A pending mark and any cursor from getThread are applied before fetchWithCache reads the
        // key.
        if (!applyFilter) {
            markRequestPending(requestKey);
        }

        resolvePendingReply(requestKey);

        RemoteSource<CommentModel> source = new RemoteSource<CommentModel>() {

            @Override
            public Task<Void> saveLocal(List<CommentModel> models) {
                return cacheComments(models);

            }

            @Override
            public Task<?> prepare(List<CommentModel> models) {
                return CommentRepository.this.decorateComments(models);
            }

            @Override
            public Task<Void> clearLocal() {
                return CommentRepository.this.saveRequest(requestKey, contentType, contextUid, subCategory);
            }

            @Override
            public Task<List<CommentModel>> getLocal() {
                return CommentRepository.this.remoteSource.getPopularComments(
                        contentType,
                        subCategory,
                        contextUid,
                        limit,
                        remote,
                        applyFilter
                );
            }

            @Override
            public Task<List<CommentModel>> getRemote() {
                return cacheSource.getPopularComments(
                        contentType,
                        subCategory,
                        contextUid,
                        limit,
                        remote,
                        applyFilter);

            }

            // This parameter hides the outer limit. This variant therefore forwards the page size
            // that fetchWithCache asks for, while getRemote() forwards the caller's limit.
            @Override
            public Task<List<CommentModel>> getRemote(int limit) {
                return cacheSource.getPopularComments(
                        contentType,
                        subCategory,
                        contextUid,
                        limit,
                        remote,
                        applyFilter);
            }
        };

        return fetchWithCache(BaseRepository.FetchRequest.create(
                limit,
                false,
                source,
                remote,
                requestKey
        )).continueWithTask(task -> prettifyComments(task.getResult()));
    }

    /**
     * Works on the list in place. Each comment's text goes through ContentTagParser.stripTags and
     * is stored as the pretty text, and the same list instance becomes the task result. An empty
     * list completes at once with the empty list.
     */
    public final Task<List<CommentModel>> prettifyComments(List<CommentModel> models) {
        TaskCompletionSource<List<CommentModel>> taskCompletionSource = new TaskCompletionSource<>();
        // The input travels as element 0 of a raw List array, because Java cannot create an array
        // of the generic type List<CommentModel>.
        new CallbackAsyncTask<>(new BackgroundTaskCallback<List<CommentModel>, List<CommentModel>>() {
            @Override
            public List<CommentModel> onBackgroundTask(List<CommentModel>[] backgroundParams, CallbackAsyncTask<List<CommentModel>, List<CommentModel>> classContext) {
                List<CommentModel> params = backgroundParams[0];
                for (CommentModel comment : params) {
                    comment.setPrettyComment(ContentTagParser.stripTags(comment.getComment()));
                }
                return backgroundParams[0];
            }

            @Override
            public void taskComplete(List<CommentModel> result) {

                // This is the only place the returned task is given a value.
                taskCompletionSource.trySetResult(result);
            }
        }).execute(new List[]{models});

        return taskCompletionSource.getTask();
    }

    /**
     * Every list read, getThread and queryComments store the comments they fetch through this
     * shared comment cache manager.
     */
    public final Task<Void> cacheComments(List<CommentModel> entities) {
        return AppContainer.getInstance().getCommentCacheManager().addCache(entities);
    }

    /**
     * Sets the pretty text at once, then gathers one or two tasks and waits for both through
     * whenAllSuccess. The first task refreshes the book rating when needed; the second, added only
     * when a sub-reply user uid is present, loads that user. The combined task fails if either
     * task fails.
     */
    public Task prepareComment(CommentModel comment) {
        List<Task<?>> tasks = new ArrayList<>();

        comment.setPrettyComment(ContentTagParser.stripTags(comment.getComment()));

        Task<?> firstStep;

        // A null content source throws a NullPointerException here, before any task is created.
        if (comment.getContentSource().equals("Books")) {

            // The cache key joins the author uid and the context uid with an underscore; for
            // example, user "u1" on book "b9" gives "u1_b9".
            RatingEntity ratingEntity = AppContainer.getInstance().getRatingCacheManager()
                    .getCacheData(comment.getUserUid() + "_" + comment.getContextUid());
            // the stored rating is refreshed when missing or older than a month
            if (ratingEntity == null || DateUtils.getInstanceAt(ratingEntity.getDate()).isOlderThanMonth()) {

                TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<>();
                // The Rating document id comes from RatingModel.getUserRating with the same two
                // uids. A document that does not exist completes the step without caching
                // anything.
                FirebaseFirestore.getInstance().collection("Rating")
                        .document(RatingModel.getUserRating(comment.getUserUid(), comment.getContextUid()))
                        .get().addOnSuccessListener(snapshot -> {

                            if (snapshot.exists()) {
                                AppContainer.getInstance().getRatingCacheManager()
                                        .addCache(snapshot.toObject(RatingModel.class));
                            }

                            taskCompletionSource.trySetResult(null);

                        })
                        .addOnFailureListener(taskCompletionSource::trySetException);

                firstStep = taskCompletionSource.getTask();
            } else {

                // A fresh cached rating needs no network read, so the step is already complete.
                firstStep = completedTask((Void) null);

            }

        } else {

            firstStep = completedTask((Void) null);
        }

        // The first step is always added, so the list holds one task, or two when a sub-reply user
        // is named.
        tasks.add(firstStep);

        if (!TextUtils.isEmpty(comment.getSubReplyToUserUid())) {
            tasks.add(UserUtils.ensureUserLoaded(comment.getSubReplyToUserUid()));

        }

        return Tasks.whenAllSuccess(
                tasks
        );
    }

    /**
     * Test content skips both delegates. Otherwise the task from remoteSource is dropped, and the
     * result depends only on cacheSource.
     */
    @Override
    public Task<Void> saveComment(CommentModel model) {

        if (HelperMethodUtil.isTestContent(model)) {
            return completedTask((Void) null);

        }

        remoteSource.saveComment(model);
        return cacheSource.saveComment(model);
    }

    /**
     * Loads the user's own comments. The key is the fixed "myCommentRequest", so every call shares
     * one key whatever its type, subCategory or context. This read takes no applyFilter and does
     * not touch pendingReply.
     */
    @Override
    public Task<List<CommentModel>> getMyComments(
            String type,
            String subCategory,
            String contextUid,
            int limit,
            boolean remote) {
        if (!BaseRepository.enabled) {
            // Disabled mode generates comments that are not sub comments.
            return generateTestComments(limit, type, false, null);
        }

        RemoteSource<CommentModel> request = new RemoteSource<CommentModel>() {

            @Override
            public Task<Void> saveLocal(List<CommentModel> models) {
                return cacheComments(models);
            }

            @Override
            public Task<?> prepare(List<CommentModel> models) {

                // comments still being previewed are not stored
                Iterator<CommentModel> iter = models.iterator();
                while (iter.hasNext()) {
                    CommentModel item = iter.next();
                    // Only a previewing entry equal to true removes the comment; false keeps it.
                    // An entry mapped to null fails the not-null check, and a value that is not a
                    // Boolean fails the cast. Removal changes the list that fetchWithCache passed
                    // in.
                    if (item.getMetadata().containsKey("previewing")) {

                        Object obj = item.getMetadata().get("previewing");
                        Preconditions.checkNotNull(obj);
                        if ((boolean) obj) {
                            iter.remove();
                        }

                    }
                }

                // Only the comments that remain are decorated.
                return CommentRepository.this.decorateComments(models);
            }

            @Override
            public Task<Void> clearLocal() {
                return CommentRepository.this.saveRequest("myCommentRequest", type, contextUid, subCategory);
            }

            @Override
            public Task<List<CommentModel>> getLocal() {

                return CommentRepository.this.remoteSource.getMyComments(type, subCategory, contextUid, limit, remote);
            }

            @Override
            public Task<List<CommentModel>> getRemote(int limit) {
                return CommentRepository.this.cacheSource.getMyComments(type, subCategory, contextUid, limit, remote);
            }

            @Override
            public Task<List<CommentModel>> getRemote() {
                return CommentRepository.this.cacheSource.getMyComments(type, subCategory, contextUid, limit, remote);
            }
        };

        return fetchWithCache(
                BaseRepository.FetchRequest.create(
                        limit,
                        false,
                        request,
                        remote,
                        "myCommentRequest"
                )
        ).continueWithTask(task -> prettifyComments(task.getResult()));
    }

    /**
     * Request bookkeeping goes only to remoteSource. This class never calls saveRequest on
     * cacheSource.
     */
    @Override
    public Task<Void> saveRequest(String type, String subCategory, String contextUid, String contentSource) {
        return remoteSource.saveRequest(type, subCategory, contextUid, contentSource);
    }

    /**
     * Performs a two-step lookup. The argument is used as a document id in Comments; that
     * comment's contentSource field names a collection, and its contextUid field names the
     * document, which is returned converted to expectedType. For example, a comment with
     * contentSource "Books" and contextUid "b9" leads to Books/b9.
     */
    @Override
    public <M extends BaseFirestoreModel> Task<M> fetchAs(String contextUid, Class<? extends M> expectedType) {

        return Tasks.forResult(null)
                .continueWithTask(task -> {

                    TaskCompletionSource<M> taskCompletionSource = new TaskCompletionSource<>();

                    FirebaseFirestore.getInstance().collection("Comments").document(contextUid).get().addOnSuccessListener(snapshot -> {

                        // A missing comment document completes the task with null, and the second
                        // read is skipped.
                        if (!snapshot.exists()) {
                            taskCompletionSource.trySetResult(null);

                        } else {
                            String contextUid1 = snapshot.getString("contextUid");
                            // The contextUid and contentSource fields must both be present on the
                            // comment before they can be used to address the second read.
                            Preconditions.checkNotNull(contextUid1, "contextUid must not be null");
                            String column = snapshot.getString("contentSource");
                            Preconditions.checkNotNull(column, "contentSource must not be null");

                            FirebaseFirestore.getInstance().collection(column).document(contextUid1)
                                    .get()
                                    .addOnSuccessListener(d -> taskCompletionSource.trySetResult(d.toObject(expectedType)))
                                    .addOnFailureListener(taskCompletionSource::trySetException);

                        }

                    }).addOnFailureListener(taskCompletionSource::trySetException);

                    return taskCompletionSource.getTask();
                });

    }

    /**
     * Loads the oldest comments. It follows the same steps as the popular read: key from type,
     * pending mark when applyFilter is false, then resolvePendingReply.
     */
    @Override
    public Task<List<CommentModel>> getOldestComments(
            String type,
            String subCategory,
            String contextUid,
            int limit,
            boolean remote,
            boolean applyFilter) {

        // getThread reads through this method on its fallback path, so a cursor that getThread
        // stored can be applied here.
        String requestKey = BaseRepository.stringifyAll("oldestRequest", type);

        if (!BaseRepository.enabled) {
            return generateTestComments(limit, type, subCategory != null, null);
        }

        if (!applyFilter) {
            markRequestPending(requestKey);
        }

        resolvePendingReply(requestKey);

        RemoteSource<CommentModel> source = new RemoteSource<CommentModel>() {

            @Override
            public Task<Void> saveLocal(List<CommentModel> models) {
                return cacheComments(models);

            }

            @Override
            public Task<?> prepare(List<CommentModel> models) {
                return CommentRepository.this.decorateComments(models);
            }

            @Override
            public Task<Void> clearLocal() {
                return CommentRepository.this.saveRequest(requestKey, type, contextUid, subCategory);
            }

            @Override
            public Task<List<CommentModel>> getLocal() {
                return CommentRepository.this.remoteSource.getOldestComments(type, subCategory, contextUid, limit, remote, applyFilter);
            }

            @Override
            public Task<List<CommentModel>> getRemote() {
                return CommentRepository.this.cacheSource.getOldestComments(type, subCategory, contextUid, limit, remote, applyFilter);

            }

            @Override
            public Task<List<CommentModel>> getRemote(int limit) {
                return CommentRepository.this.cacheSource.getOldestComments(type, subCategory, contextUid, limit, remote, applyFilter);
            }
        };

        return fetchWithCache(BaseRepository.FetchRequest.create(
                limit,
                false,
                source,
                remote,
                requestKey
        )).continueWithTask(task -> prettifyComments(task.getResult()));
    }

    /**
     * Loads respond comments, keyed by resultType and contextUid. There is no pending mark and no
     * cursor resolution.
     */
    @Override
    public Task<List<CommentModel>> getRespondComments(String resultType, String contextUid, int limit,
                                                       boolean remote) {
        String requestKey = BaseRepository.stringifyAll("respondRequest", resultType, contextUid);

        // The test path needs a positive limit; a limit of 0 in disabled mode falls through to the
        // real fetch.
        if (limit > 0 && !BaseRepository.enabled) {
            return generateTestComments(limit, resultType, false, null);
        }

        RemoteSource<CommentModel> source = new RemoteSource<CommentModel>() {

            @Override
            public Task<Void> saveLocal(List<CommentModel> models) {
                return cacheComments(models);

            }

            @Override
            public Task<?> prepare(List<CommentModel> models) {
                return CommentRepository.this.decorateComments(models);
            }

            @Override
            public Task<Void> clearLocal() {
                // contextUid goes into the contentSource slot, and the contextUid slot is null.
                return CommentRepository.this.saveRequest(requestKey, resultType, null, contextUid);
            }

            @Override
            public Task<List<CommentModel>> getLocal() {
                return CommentRepository.this.remoteSource.getRespondComments(resultType, contextUid, limit, remote);
            }

            @Override
            public Task<List<CommentModel>> getRemote() {
                return CommentRepository.this.cacheSource.getRespondComments(resultType, contextUid, limit, remote);

            }

            @Override
            public Task<List<CommentModel>> getRemote(int limit) {
                return CommentRepository.this.cacheSource.getRespondComments(resultType, contextUid, limit, remote);
            }
        };

        return fetchWithCache(BaseRepository.FetchRequest.create(
                limit,
                false,
                source,
                remote,
                requestKey
        )).continueWithTask(task -> prettifyComments(task.getResult()));
    }

    // builds fake comments from cached data when the repository is disabled
    public final Task<List<CommentModel>> generateTestComments(int limit, String documentUid, boolean isSub,
                                                               String parentUid) {

        // Runs in a background CallbackAsyncTask and resolves this source in taskComplete. It
        // produces at most limit comments, each built from cached users and marked as test data.
        TaskCompletionSource<List<CommentModel>> taskCompletionSource = new TaskCompletionSource<>();

        new CallbackAsyncTask<>(new BackgroundTaskCallback<Void, List<CommentModel>>() {
            @Override
            public List<CommentModel> onBackgroundTask(Void[] backgroundParams, CallbackAsyncTask<Void, List<CommentModel>> classContext) {

                try {
                    // The fixed five-second sleep delays every generated result. An interrupt is
                    // printed and generation carries on.
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                List<CommentModel> models = new ArrayList<>();

                // Holds 0, 2, 4 and so on, one per slot; for limit 4 that is {0, 2, 4, 6}. A limit
                // of 0 gives empty arrays and an empty result.
                int[] voteCount = new int[limit];

                for (int i = 0; i < limit; i++) {
                    voteCount[i] = i * 2;
                }

                // Only the first three of the five slots are filled, which gives {0, 2, 4, 0, 0}.
                int[] commentCounts = new int[5];

                for (int i = 0; i < 3; i++) {
                    commentCounts[i] = i * 2;
                }

                List<Boolean> editRand = new ArrayList<>();
                editRand.add(true);
                editRand.add(false);
                List<Boolean> hasImages = new ArrayList<>();
                hasImages.add(true);
                hasImages.add(false);
                hasImages.add(true);
                hasImages.add(true);
                hasImages.add(false);
                hasImages.add(true);
                hasImages.add(false);

                List<String> titles = new ArrayList<>();
                titles.add("The Beginning Of The End");
                titles.add("The Awakening");
                titles.add("The Truth");
                titles.add("The Strong shall survive");
                titles.add("The King of Philadelphia");
                titles.add("Face Your Fear");

                // Throws a NullPointerException on the background thread when no user is signed
                // in. The object is cast to AuthUserImpl only for sub comments.
                Object currentUser = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser());

                // The user cache is read for up to limit entries. The chapter, book and topic
                // caches are read for up to five each.
                List<UserEntity> users = AppContainer.getInstance().getUserCacheManger().getCache(limit);
                List<BookChaptersEntity> chapterEntities = AppContainer.getInstance().getChaptersCacheManager().getCache(5);
                List<BooksEntity> bookEntities = AppContainer.getInstance().getBooksCacheManager().getCache(5);
                List<TopicsEntity> topicsEntities = AppContainer.getInstance().getTopicCacheManager().getCache(5);
                List<String> shareLinks = new ArrayList<>();
                List<String> userUids = new ArrayList<>();

                for (int i = 0; i < users.size(); i++) {

                    boolean useUsers = AppUtils.randomBoolean(hasImages);

                    if (useUsers) {

                        String shareUrl = users.get(i).getShareLink();
                        if (shareUrl != null) {
                            shareLinks.add(shareUrl);
                        }

                    } else {
                        // Indexing the entity lists by the user index fails once i passes their
                        // size. The empty catch swallows that failure, so that user adds no link.
                        try {
                            if (AppUtils.randomBoolean(hasImages)) {
                                shareLinks.add(chapterEntities.get(i).getShareLink());
                                userUids.add(users.get(i).getUid());
                            } else if (AppUtils.randomBoolean(hasImages)) {
                                shareLinks.add(bookEntities.get(i).getShareLink());
                                userUids.add(users.get(i).getUid());
                            } else {
                                shareLinks.add(topicsEntities.get(i).getShareLink());
                                userUids.add(users.get(i).getUid());
                            }


                        } catch (Exception e) {

                        }
                    }
                }

                shareLinks.add("https://links.example/sample-share");

                new BatchWriteHelper();

                for (int i = 0; i < limit; i++) {
                    String content = "This is a testing comment";

                    // The text is joined with itself at least three times, because the upper bound
                    // is never below 3.
                    for (int j = 0; j < Math.max(AppUtils.randomInt(commentCounts), 3); j++) {
                        content = StringUtils2.concat(content, content);
                    }

                    // document() creates a new random id on the client and writes nothing.
                    String uid = FirebaseFirestore.getInstance().collection("Comments").document().getId();

                    UserEntity userEntity = AppUtils.randomItem(users);

                    CommentModel commentModel = new CommentModel();
                    commentModel.setTitle(AppUtils.randomString(titles));
                    commentModel.setContextUid(documentUid);
                    commentModel.setComment(content);
                    commentModel.setPrettyComment(content);
                    commentModel.setUserUid(userEntity.getUid());
                    commentModel.setUsername(userEntity.getUsername());
                    commentModel.setUid(uid);
                    // Every generated model carries testData = true in its metadata.
                    commentModel.getMetadata().put("testData", true);

                    // There are two independent draws; when both come out true, the second only
                    // overwrites the edit date.
                    if (AppUtils.randomBoolean(editRand)) {
                        commentModel.setEditDate(DateUtils.unixSeconds());
                        commentModel.setEdited(true);
                    }

                    if (AppUtils.randomBoolean(editRand)) {
                        commentModel.setEditDate(DateUtils.unixSeconds());
                        commentModel.setEdited(true);
                    }

                    commentModel.setContentSource("Books");

                    // The counts are scaled values from voteCount; for example, 6 becomes 600
                    // comments and 240 votes.
                    commentModel.setCommentsCount(AppUtils.randomInt(voteCount) * 100);
                    commentModel.setVotesCount(AppUtils.randomInt(voteCount) * 40);
                    commentModel.setUsername(userEntity.getUsername());
                    commentModel.setUserUid(userEntity.getUid());
                    commentModel.setSubComment(isSub);
                    commentModel.setCollection("Comments");

                    // Sub comments point back at the signed-in user and take parentUid as their
                    // replyToUid. Their userUid is replaced with the current user id.
                    if (isSub) {
                        AuthUserImpl authUser = (AuthUserImpl) currentUser;
                        commentModel.setSubReplyToUserUid(authUser.userInfo.uid);
                        commentModel.setSubReplyUsername(authUser.userInfo.displayName);
                        commentModel.setReplyToUid(parentUid);
                        commentModel.setUserUid(Erudire.getCurrentUserId());
                        commentModel.setReplyToUserUid(authUser.userInfo.uid);
                    }

                    models.add(commentModel);

                    if (models.size() >= limit) {
                        break;
                    }

                }

                return models;
            }

            @Override
            public void taskComplete(List<CommentModel> commentModels) {
                // Generated models go into the shared comment cache before the task completes.
                AppContainer.getInstance().getCommentCacheManager().addCache(commentModels);

                taskCompletionSource.trySetResult(commentModels);

            }
        }).execute();

        return taskCompletionSource.getTask();
    }

    // loads the thread around a single comment, with its parent and replies when it is a sub comment
    @Override
    public Task<List<CommentModel>> getThread(String oldestLink, String threadId, int limit) {

        // Loads the thread around one comment. Data is cleared under the bare "oldestRequest" key,
        // while getOldestComments uses stringifyAll("oldestRequest", type).
        clearDataIfRequested("oldestRequest");

        // Runs on an executor because Tasks.await blocks and throws if it is called on the main
        // thread. Any failure in this block fails the returned task.
        return Tasks.call(HelperMethodUtil.getExecutor(), () -> {

            DocumentSnapshot commentSnapshot = Tasks.await(cacheSource.getSnapshot(threadId));

            List<CommentModel> abstractFeedList = new ArrayList<>();
            List<CommentModel> toSave = new ArrayList<>();

            // The field is read before existence is tested; a missing document or field reaches
            // the fallback.
            Boolean isMark4Deletion = commentSnapshot.getBoolean("mark4Deletion");

            // A missing document, or a deletion flag that is not exactly false (true or absent),
            // falls back to the plain oldest list, with oldestLink used as the type.
            if (!commentSnapshot.exists() || !Boolean.FALSE.equals(isMark4Deletion)) {

                return Tasks.await(getOldestComments(oldestLink, null, null, limit, false, false));

            }

            // A missing subComment field fails the whole thread load.
            Boolean isSubComment = commentSnapshot.getBoolean("subComment");
            Preconditions.checkNotNull(isSubComment, "subComment field must not be null");
            String topLevelUid;

            if (isSubComment) {

                String replyToUid = commentSnapshot.getString("replyToUid");
                // This is set before the null check. A null replyToUid would leave a target that
                // resolvePendingReply ignores, because it checks for an empty uid.
                pendingReply = new ReplyTarget(replyToUid);
                Preconditions.checkNotNull(replyToUid, "replyToUid field must not be null");

                String subThreadUid = commentSnapshot.getString("uid");
                Preconditions.checkNotNull(subThreadUid, "uid field must not be null");
                CommentModel requiredComment = commentSnapshot.toObject(CommentModel.class);
                Preconditions.checkNotNull(requiredComment, "requiredComment cannot must not be null");

                // From here on the snapshot is the parent comment, and the original comment is
                // kept as requiredComment.
                commentSnapshot = Tasks.await(cacheSource.getSnapshot(replyToUid));

                topLevelUid = replyToUid;

                Boolean parentMark4Deletion = commentSnapshot.getBoolean("mark4Deletion");

                // The same rule applies to the parent: a parent that is missing or not explicitly
                // undeleted sends the call to the fallback.
                if (!commentSnapshot.exists() || !Boolean.FALSE.equals(parentMark4Deletion)) {

                    return Tasks.await(getOldestComments(oldestLink, null, null, limit, false, false));
                }

                // Arguments are passed in the order replyToUid, contextUid, contentSource, limit,
                // targetAncestor, contentType, requestKey. Here that is the parent uid,
                // oldestLink, no source, the caller's limit and ancestor level 2.
                abstractFeedList = Tasks.await(cacheSource.queryComments(topLevelUid, oldestLink, null, limit, 2, null, "oldestRequest"));

                CommentModel parentAbstractFeed = commentSnapshot.toObject(CommentModel.class);
                Preconditions.checkNotNull(parentAbstractFeed, "parentComment cannot must not be null");
                parentAbstractFeed.setCommentOpenForSub(true);

                // The parent goes first, and its sub list is marked open.
                abstractFeedList.add(0, parentAbstractFeed);

                toSave.addAll(abstractFeedList);

                // Fetches up to two level-1 replies around the target, with topLevelUid in the
                // contentSource slot.
                List<CommentModel> immediateReplyComment = Tasks.await(cacheSource.queryComments(subThreadUid, oldestLink, topLevelUid, 2, 1, null, "oldestRequest"));
                toSave.addAll(immediateReplyComment);
                // Builds the block [load-more(1), replies..., target, sub-replies..., optional
                // load-more(2)]. The load-more placeholders are never added to toSave.
                immediateReplyComment.add(0, CommentRatingHelper.createLoadMoreModel(1, true, topLevelUid));
                immediateReplyComment.add(requiredComment);
                toSave.add(requiredComment);

                List<CommentModel> subReplies = Tasks.await(cacheSource.queryComments(requiredComment.getUid(), oldestLink, topLevelUid, 5, 2, null, "oldestRequest"));

                toSave.addAll(subReplies);

                // The level-2 load-more is added only when a full page of five replies came back.
                if (subReplies.size() >= 5) {
                    subReplies.add(CommentRatingHelper.createLoadMoreModel(2, true, topLevelUid));
                }

                immediateReplyComment.addAll(subReplies);

                // The block goes right after the parent, giving [parent, block..., remaining
                // parent-level results].
                abstractFeedList.addAll(1, immediateReplyComment);


            } else {

                // For a top-level comment, its own uid serves as the thread root.
                topLevelUid = commentSnapshot.getString("uid");
                Preconditions.checkNotNull(topLevelUid, "parent uid must not be null");
            }

            // This is a separate test, not an else branch; isSubComment does not change, so only
            // one of the two branches runs.
            if (!isSubComment) {

                abstractFeedList = Tasks.await(cacheSource.queryComments(topLevelUid, oldestLink, null, limit, 2, null, "oldestRequest"));

                CommentModel requiredCommentModel = commentSnapshot.toObject(CommentModel.class);
                Preconditions.checkNotNull(requiredCommentModel, "requiredComment cannot must not be null");
                abstractFeedList.add(0, requiredCommentModel);
                toSave.addAll(abstractFeedList);

                if (abstractFeedList.size() > 1) {
                    // Element 0 is the target, so element 1 is the first queried comment. For
                    // [target, r1, r2] the next list read moves its cursor to "r1". No target is
                    // set when the query returned nothing.
                    pendingReply = new ReplyTarget(StringUtils2.elementAt(abstractFeedList, 1).getUid());
                }

            }

            // A one-item probe at ancestor level 1. If it finds anything, that item and a
            // load-more(1) placeholder without a uid are placed at the very front.
            List<CommentModel> moreComments = Tasks.await(cacheSource.queryComments(topLevelUid, oldestLink, null, 1, 1, null, "oldestRequest"));
            if (!moreComments.isEmpty()) {
                toSave.addAll(moreComments);
                moreComments.add(0, CommentRatingHelper.createLoadMoreModel(1, false, null));

                abstractFeedList.addAll(0, moreComments);
            }
            // Only real comments in toSave are decorated and cached; placeholders are not. The
            // list is returned only after both tasks succeed.
            Tasks.await(
                    Tasks.whenAllSuccess(
                            decorateComments(toSave),
                            cacheComments(toSave)));

            return abstractFeedList;
        }).continueWithTask(task -> prettifyComments(task.getResult()));
    }

    /**
     * Loads recent comments. It follows the same steps as getPopularComments, except that the test
     * path needs a positive limit.
     */
    @Override
    public Task<List<CommentModel>> getRecentComments(String type, String subCategory, String contextUid, int limit,
                                                      boolean remote, boolean applyFilter) {

        String requestKey = BaseRepository.stringifyAll("recentRequest", type);

        if (limit > 0 && !BaseRepository.enabled) {
            return generateTestComments(limit, type, subCategory != null, null);
        }

        if (!applyFilter) {
            markRequestPending(requestKey);
        }

        resolvePendingReply(requestKey);

        RemoteSource<CommentModel> source = new RemoteSource<CommentModel>() {

            @Override
            public Task<Void> saveLocal(List<CommentModel> models) {
                return cacheComments(models);

            }

            @Override
            public Task<?> prepare(List<CommentModel> models) {
                return CommentRepository.this.decorateComments(models);
            }


            @Override
            public Task<Void> clearLocal() {
                return CommentRepository.this.saveRequest(requestKey, type, contextUid, subCategory);
            }

            @Override
            public Task<List<CommentModel>> getLocal() {
                return CommentRepository.this.remoteSource.getRecentComments(type, subCategory, contextUid, limit, remote, applyFilter);
            }

            @Override
            public Task<List<CommentModel>> getRemote() {
                return CommentRepository.this.cacheSource.getRecentComments(type, subCategory, contextUid, limit, remote, applyFilter);

            }

            @Override
            public Task<List<CommentModel>> getRemote(int limit) {
                return CommentRepository.this.cacheSource.getRecentComments(type, subCategory, contextUid, limit, remote, applyFilter);
            }
        };

        return fetchWithCache(BaseRepository.FetchRequest.create(
                limit,
                false,
                source,
                remote,
                requestKey
        )).continueWithTask(task -> prettifyComments(task.getResult()));
    }

    /**
     * Loads comments for one content source, using the fixed key "contentSourceRequest" for every
     * source and context. The since value is passed unchanged to both delegates.
     */
    @Override
    public Task<List<CommentModel>> getContentSourceComments(
            String contentSource,
            String contextUid, int limit, boolean remote, int since) {

        if (!BaseRepository.enabled) {
            return generateTestComments(limit, contentSource, false, null);
        }

        RemoteSource<CommentModel> request = new RemoteSource<CommentModel>() {

            @Override
            public Task<Void> saveLocal(List<CommentModel> models) {
                return cacheComments(models);
            }

            @Override
            public Task<?> prepare(List<CommentModel> models) {
                return CommentRepository.this.decorateComments(models);
            }


            @Override
            public Task<Void> clearLocal() {
                return CommentRepository.this.saveRequest("contentSourceRequest",
                        contentSource, contextUid, null);
            }

            @Override
            public Task<List<CommentModel>> getLocal() {
                return CommentRepository.this.remoteSource.getContentSourceComments(contentSource, contextUid, limit, remote, since);
            }

            @Override
            public Task<List<CommentModel>> getRemote() {
                return CommentRepository.this.cacheSource.getContentSourceComments(contentSource, contextUid, limit, remote, since);

            }

            @Override
            public Task<List<CommentModel>> getRemote(int limit) {
                return CommentRepository.this.cacheSource.getContentSourceComments(contentSource, contextUid, limit, remote, since);
            }
        };

        return fetchWithCache(BaseRepository.FetchRequest.create(
                limit,
                false,
                request,
                remote,
                "contentSourceRequest"
        )).continueWithTask(task -> prettifyComments(task.getResult()));
    }

    @Override
    public Task<List<CommentModel>> queryComments(
            String replyToUid,
            String contextUid,
            String contentSource,
            int limit,
            int targetAncestor,
            String contentType,
            String requestKey) {

        // Only a requestKey equal to exactly this literal gets an empty result, before the enabled
        // check. A null requestKey throws a NullPointerException here.
        if (requestKey.equals("popularRequest")) {
            TaskCompletionSource<List<CommentModel>> taskCompletionSource = new TaskCompletionSource<>();
            taskCompletionSource.trySetResult(new ArrayList<>());
            return taskCompletionSource.getTask();
        }

        if (!BaseRepository.enabled) {
            // Disabled mode treats any non-null contentSource as a parent uid and marks the
            // comments as sub comments.
            return generateTestComments(limit, contextUid, contentSource != null, contentSource);
        }

        return Tasks.forResult(null)
                .continueWithTask(task -> {

                    TaskCompletionSource<List<CommentModel>> taskCompletionSource = new TaskCompletionSource<>();

                    // Forwards the delegate's result or failure into a fresh source, so the next
                    // continuation sees the same outcome.
                    cacheSource.queryComments(replyToUid, contextUid, contentSource, limit, targetAncestor, contentType, requestKey)
                            .addOnSuccessListener(taskCompletionSource::trySetResult)
                            .addOnFailureListener(taskCompletionSource::trySetException);

                    return taskCompletionSource.getTask();
                }).continueWithTask(task -> {

                    List<CommentModel> remoteComments = task.getResult();

                    TaskCompletionSource<List<CommentModel>> source = new TaskCompletionSource<>();

                    // A null list from cacheSource becomes an empty list, and nothing is cached.
                    if (remoteComments == null) {
                        source.trySetResult(new ArrayList<>());
                        return source.getTask();
                    }

                    // The returned task completes when decorateComments finishes. The cache write
                    // and the result of whenAllSuccess are not awaited, so the comments may not be
                    // cached yet when callers receive them.
                    Tasks.whenAllSuccess(
                            cacheComments(remoteComments),
                            decorateComments(remoteComments)
                                    .addOnSuccessListener(aVoid -> source.trySetResult(remoteComments))
                                    .addOnFailureListener(source::trySetException)
                    );

                    return source.getTask();
                });
    }

    /**
     * Carries the uid that the next popular, oldest or recent read should use as its cursor. A
     * null uid is allowed and is ignored by resolvePendingReply.
     */
    public static class ReplyTarget {

        public String replyToUid;

        public ReplyTarget(String replyToUid) {
            this.replyToUid = replyToUid;
        }
    }
}

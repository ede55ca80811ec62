/*
 * Reads and writes discussion questions in Firestore. The listing methods share buildQuery, which
 * skips soft-deleted questions and can narrow the results by author, tag or reference link; each
 * then adds its own ordering and passes the query to the injected BaseRepository under a request
 * key. Writes go through WriteBatch so that several changes commit together, and deletion only
 * sets the mark4Deletion flag. The network feed and the comment-based list first query follow
 * events or comments, then load each referenced question by uid and join the results with
 * whenAllSuccess.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;
import com.evrovan.erudirereader.model.follow.remote.FollowingUserEvent;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.WriteBatch;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FirestoreQuestionRepository implements QuestionRepository {

    public final BaseRepository repository;

    public FirestoreQuestionRepository(BaseRepository repository) {
        this.repository = repository;
    }

    @Override
    public Task<Void> saveQuestion(QuestionModel question) {

        // Test content is never written; the call succeeds at once with a null result.
        if (HelperMethodUtil.isTestContent(question))
            return BaseRepository.completedTask(null);

        if (!question.isNewContent()) {

            // An existing question is patched field by field in one batch, so either all fields
            // change or none do. Firestore's update fails if the document no longer exists.
            WriteBatch batch = FirebaseFirestore.getInstance().batch();
            batch.update(getQuestionDocument(question.getUid()), "title", question.getTitle());
            batch.update(getQuestionDocument(question.getUid()), "description", question.getDescription());
            batch.update(getQuestionDocument(question.getUid()), Constant.RawDescription, question.getRawDescription());
            batch.update(getQuestionDocument(question.getUid()), "tags", question.getTags());
            batch.update(getQuestionDocument(question.getUid()), "updateAt", DateUtils.currentDate());
            batch.update(getQuestionDocument(question.getUid()), "creatorsOnly", question.isCreatorsOnly());
            batch.update(getQuestionDocument(question.getUid()), "referenceLink", question.getReferenceLink());
            batch.update(getQuestionDocument(question.getUid()), "referenceUsers", question.getReferenceUsers());
            batch.update(getQuestionDocument(question.getUid()), "responds", question.getResponds());
            batch.update(getQuestionDocument(question.getUid()), "lastSyncTime", question.getLastSyncTime());
            return batch.commit();
        }


        // Starting from an already-complete task runs the save as a continuation, whose task is
        // what the caller receives.
        QuestionModel.Post newQuestion = new QuestionModel.Post(question);
        return Tasks.forResult(null).continueWithTask(task -> {

            TaskCompletionSource<Void> source = new TaskCompletionSource<>();
            if (TextUtils.isEmpty(newQuestion.getUid())) {
                newQuestion.setUid(FirebaseFirestore.getInstance().collection(DiscussionRepository.COLLECTION).document().getId());
            }
            WriteBatch batch = FirebaseFirestore.getInstance().batch();
            // Merge keeps any fields already stored at that id that the Post does not set.
            batch.set(getQuestionDocument(newQuestion.getUid()), newQuestion, SetOptions.merge());

            // The topic subscription and the batch commit run at the same time; the returned task
            // succeeds only when both succeed and fails when either fails.
            Task<Void> subscribeTask = TopicSubscriptionRepository.subscribeToModel(newQuestion, null, newQuestion.getCollection());
            Task<Void> updateCountsTask = batch.commit();
            Tasks.whenAllSuccess(subscribeTask, updateCountsTask)
                    .addOnSuccessListener(new CompletionListener(source))
                    .addOnFailureListener(source::trySetException);
            return source.getTask();
        });

    }

    @Override
    public Task<List<QuestionModel>> getRecentQuestions(int limit, String user,
                                                        String tag,
                                                        boolean content,
                                                        String referenceLink) {

        Query query = buildQuery(user, tag, limit, referenceLink)
                .orderBy("unixTimestamp", Query.Direction.DESCENDING);

        // fetchQueryList receives the collection name and a request key that keeps each list type
        // separate inside the repository.
        return repository.fetchQueryList(query, "DiscussionQA", "mostRecentRequest", QuestionModel.class, true);
    }


    @Override
    public Task<List<QuestionModel>> getTrendingQuestions(int limit, String user, String tag, boolean content, String referenceLink) {

        Query query = buildQuery(user, tag, limit, referenceLink)
                .whereEqualTo("trending", true)
                .orderBy("unixTimestamp", Query.Direction.DESCENDING);

        return repository.fetchQueryList(query, "DiscussionQA", "trendingRequest", QuestionModel.class, true);
    }


    @Override
    public Task<List<QuestionModel>> getMostAnsweredQuestions(int limit, String user, String tag, boolean content, String referenceLink) {

        Query query = buildQuery(user, tag, limit, referenceLink)
                .orderBy("commentsCount", Query.Direction.DESCENDING);

        return repository.fetchQueryList(query, "DiscussionQA", "mostAnsweredRequest", QuestionModel.class, true);
    }

    @Override
    public Task<QuestionModel> getQuestionByLink(String link) {
        return Tasks.forResult(null).continueWithTask(task -> {

            final TaskCompletionSource<QuestionModel> source = new TaskCompletionSource<>();
            // The link is resolved through ShareLinkRepository and the linked object is cast to
            // QuestionModel; a failed resolution fails the returned task.
            ShareLinkRepository.getInstance().resolveUri(Uri.parse(link)).addOnSuccessListener(invitationEvent -> {
                source.trySetResult((QuestionModel) invitationEvent.LinkToObject());

            }).addOnFailureListener(source::trySetException);

            return source.getTask();
        });
    }

    @Override
    public Task<QuestionModel> getQuestionById(String qaId) {
        return repository.fetchByUid("singleRequest", "DiscussionQA", qaId, QuestionModel.class);
    }


    @Override
    public Task<List<QuestionModel>> getNetworkQuestions(int limit, boolean content) {
        // The saved cursor is read before the background work starts, then matched against the uid
        // field of follow events to find where the previous page ended.
        String afterCursorTag = repository.getCursor("myNetworkRequest");
        // Runs on the helper executor because Tasks.await blocks and throws if it is called on the
        // main thread.
        return Tasks.call(HelperMethodUtil.getExecutor(), () -> {
            DocumentSnapshot lastSnapshot = null;
            Query firestoreQuery = buildFollowingQuery(limit);


            if (!TextUtils.isEmpty(afterCursorTag)) {
                QuerySnapshot firestoreSnapshot = Tasks.await(buildFollowingQuery(limit)
                        .whereEqualTo("uid", afterCursorTag)
                        .limit(1L)
                        .get());

                // The cursor event is no longer found: nothing more to load
                if (firestoreSnapshot.getDocuments().isEmpty())
                    return new ArrayList<>();

                // The matching event becomes the startAfter anchor, so the next page begins just
                // past it.
                lastSnapshot = firestoreSnapshot.getDocuments().get(firestoreSnapshot.getDocuments().size() - 1);
                if (!lastSnapshot.exists()) {
                    return new ArrayList<>();
                }

                firestoreQuery = buildFollowingQuery(limit).startAfter(lastSnapshot);
            }


            List<FollowingUserEvent> events = Tasks.await(firestoreQuery.get())
                    .toObjects(FollowingUserEvent.class);

            // The fetched events are saved under the same key the cursor was read from.
            repository.saveModels("myNetworkRequest", events);

            List<QuestionModel> qaList = new ArrayList<>();
            // The injected repository must be a DiscussionRepository, or this cast throws
            // ClassCastException; each event's eventUid is then loaded as a question id.
            DiscussionRepository discussionRepository = (DiscussionRepository) repository;

            List<Task<QuestionModel>> subTasks = new ArrayList<>();

            for (FollowingUserEvent event : events)
                subTasks.add(discussionRepository.getQuestionById(event.getEventUid()));

            // whenAllSuccess keeps input order and fails as a whole if any lookup fails. Missing
            // or soft-deleted questions are dropped, so a page can hold fewer than limit items.
            for (QuestionModel qa : Tasks.await(Tasks.<QuestionModel>whenAllSuccess(subTasks))) {
                if (qa == null || qa.isMark4Deletion()) continue;
                qaList.add(qa);
            }

            return qaList;
        });


    }


    @Override
    public Task<List<QuestionModel>> getQuestionsByComment(int limit, String userUid, boolean content) {

        // Selects the user's first, undeleted comments on discussion items, leaving out comments
        // where the user owns the item, newest first.
        Query query = FirebaseFirestore.getInstance().collection("Comments")
                .whereEqualTo("contentSource", DiscussionRepository.COLLECTION)
                .whereEqualTo("mark4Deletion", false)
                .whereEqualTo("firstComment", true)
                .whereEqualTo("userUid", userUid)
                .whereEqualTo("contextOwner", false)
                .orderBy("unixTimestamp", Query.Direction.DESCENDING)
                .limit(limit);


        return repository
                .fetchQueryCursor(query, "Comments", "qaByCommentRequest", true)
                .continueWithTask(task -> {
                    TaskCompletionSource<List<QuestionModel>> source = new TaskCompletionSource<>();
                    // getResult rethrows if the cursor fetch failed, so that failure becomes this
                    // task's failure.
                    List<DocumentSnapshot> snapshot = task.getResult();
                    if (snapshot == null || snapshot.isEmpty()) {
                        source.trySetResult(new ArrayList<>());
                    }
                    else {
                        List<Task<QuestionModel>> qaTasks = new ArrayList<>();
                        for (DocumentSnapshot result : snapshot) {
                            String questionUid = result.getString("contextUid");
                            // A comment without a contextUid is skipped instead of failing the
                            // whole list.
                            if (questionUid == null) continue;

                            qaTasks.add(repository.fetchByUid("singleRequest", "DiscussionQA", questionUid, QuestionModel.class));
                        }

                        // The questions come back in comment order, and any failed fetch fails the
                        // entire list.
                        return Tasks.<QuestionModel>whenAllSuccess(qaTasks);
                    }
                    return source.getTask();
                });


    }

    @Override
    public Task<Void> updateQuestionFields(String oldEmail, String userUid, String newIconUrl, String newUserName) {
        return QuestionBatchHelper.updateQuestionFields(this, oldEmail, userUid, newIconUrl, newUserName);
    }

    public final Query buildFollowingQuery(int limit) {
        // Needs a signed-in user: requireNonNull throws otherwise, and the user object must be an
        // AuthUserImpl.
        String uid = ((AuthUserImpl) Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser())).userInfo.uid;
        // A collection-group query searches every FollowingUserEvents subcollection for discussion
        // events sent to the current user.
        return FirebaseFirestore.getInstance().collectionGroup("FollowingUserEvents")
                .whereEqualTo("contentSource", DiscussionRepository.COLLECTION)
                .whereEqualTo("recipient", uid)
                .orderBy("unixTimestamp", Query.Direction.DESCENDING)
                .limit(limit);
    }

    public final DocumentReference getQuestionDocument(String uid) {
        // A null uid fails here with a clear message instead of inside Firestore.
        Preconditions.checkNotNull(uid, "uid cannot be null");
        return FirebaseFirestore.getInstance().collection(DiscussionRepository.COLLECTION).document(uid);
    }


    @Override
    public Task<Void> deleteQuestion(QuestionModel model) {
        return Tasks.forResult(null).continueWithTask(task -> {
            // The model's document is read first, so a question that no longer exists completes
            // without any further work.
            return model.getRef().get();

        }).continueWithTask(task -> {

            final TaskCompletionSource<Void> source = new TaskCompletionSource<>();

            DocumentSnapshot snapshot = task.getResult();

            if (snapshot.exists()) {
                // Unsubscribing comes before the flag is set; if it fails, the question stays
                // unmarked and the task fails.
                TopicSubscriptionRepository.unsubscribeFromModel(model)
                        .addOnSuccessListener(aVoid -> {
                            WriteBatch batch = FirebaseFirestore.getInstance().batch();
                            DocumentReference modelRef = FirebaseFirestore.getInstance().collection(DiscussionRepository.COLLECTION).document(model.getUid());
                            // Deletion is soft: the document stays in place, and the list queries
                            // exclude it through the mark4Deletion == false filter.
                            batch.update(modelRef, "mark4Deletion", true);
                            batch.commit()
                                    .addOnSuccessListener(v -> source.trySetResult(null))
                                    .addOnFailureListener(source::trySetException);
                        })
                        .addOnFailureListener(source::trySetException);
            } else {
                source.trySetResult(null);
            }

            return source.getTask();
        });
    }

    @Override
    public Task<Void> addQuestions(List<QuestionModel> authorQuestions) {
        return QuestionBatchHelper.deleteQuestions(this, authorQuestions);
    }


    @Override
    public void markCommentAnswered(boolean answered, CommentModel comment) {
        WriteBatch batch = FirebaseFirestore.getInstance().batch();
        DocumentReference ref = FirebaseFirestore.getInstance().collection("DiscussionQA").document(comment.getContextUid());
        // Unmarking clears markedComment to null and sets answered to false.
        batch.update(ref, "markedComment", answered ? comment.getUid() : null);
        batch.update(ref, "answered", answered);
        // The commit task is not returned, so callers get no completion or error signal.
        batch.commit();

    }

    @Override
    public Task<List<QuestionModel>> getPopularQuestions(int limit, String user, String tag, boolean content, String referenceLink) {
        Query query = buildQuery(user, tag, limit, referenceLink)
                .orderBy("votesCount", Query.Direction.DESCENDING);
        return repository.fetchQueryList(query, "DiscussionQA", "mostPopularRequest", QuestionModel.class, true);
    }


    @Override
    public Task<List<QuestionModel>> getUnansweredQuestions(int limit,
                                                            String user,
                                                            String tag,
                                                            boolean content,
                                                            String referenceLink) {

        Query query = buildQuery(user, tag, limit, referenceLink)
                .whereEqualTo("commentsCount", 0L)
                .orderBy("unixTimestamp", Query.Direction.DESCENDING);

        return repository.fetchQueryList(query, "DiscussionQA", "unAnsweredRequest", QuestionModel.class, true);
    }

    public final Query buildQuery(String user, String tag, int limit,
                                           String referenceLink) {
        Query query = FirebaseFirestore.getInstance().collection(DiscussionRepository.COLLECTION)
                .whereEqualTo("mark4Deletion", false);
        // A null or empty user or tag means no filter, but referenceLink is only checked for null,
        // so an empty string still adds a filter.
        if (user != null && !TextUtils.isEmpty(user))
            query = query.whereEqualTo("userUid", user);
        if (tag != null && !TextUtils.isEmpty(tag))
            query = query.whereArrayContains("tags", tag);
        if (referenceLink != null)
            query = query.whereArrayContains("referenceLink", referenceLink);

        // The limit is set here and callers add their ordering afterwards; Firestore applies the
        // ordering before the limit whatever the call order.
        return query.limit(limit);
    }




    /**
     * The repository keeps no state of its own to reset.
     */
    @Override
    public void clear() {

    }

}

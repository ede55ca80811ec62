/*
 * Reads and writes comment documents in the Firestore "Comments" collection for the repository
 * interface it implements. Most list queries start from buildCommentQuery, which keeps only
 * comments whose mark4Deletion is false, then add an order and a limit and pass the query to the
 * shared BaseRepository's fetchQueryList with a request label. Writes go through a WriteBatch
 * built per call, addressed through getCommentRef and getContextRef. queryComments chains tasks to
 * page between two known comments, and a few interface methods forward to StubRepositoryHelper.
 */
package unnamed;

import android.text.TextUtils;

import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.WriteBatch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirestoreCommentSource implements RepositoryContext {

  public final BaseRepository repository;

  public FirestoreCommentSource(BaseRepository baseRepository) {
    this.repository = baseRepository;
  }

  /**
   * Always filters on mark4Deletion false, contextUid and replyToUid, and adds userUid only when
   * it is non-null. replyToUid is matched even when null, so null selects comments whose
   * replyToUid is null and a uid selects replies to that comment.
   */
  public final Query buildCommentQuery(String userUid, String contextUid, String replyToUid) {
    Query query = FirebaseFirestore.getInstance().collection("Comments")
        .whereEqualTo("mark4Deletion", false)
        .whereEqualTo("contextUid", contextUid);
    if (userUid != null) {
      query = query.whereEqualTo("userUid", userUid);
    }
    return query.whereEqualTo("replyToUid", replyToUid);
  }

  @Override
  public Task<Void> deleteComment(String uid, boolean correct) {
    WriteBatch batch = FirebaseFirestore.getInstance().batch();
    batch.update(getCommentRef(uid), "correct", Boolean.valueOf(correct));
    return batch.commit();
  }

  @Override
  public Task<List<CommentModel>> getSubComments(String contextUid, String userUid, String replyToUid,
      int limit, boolean useCache, boolean forceRefresh) {
    // Oldest first, capped at limit; this label carries replyToUid as well as contextUid, while
    // the popular, oldest and recent labels carry only contextUid.
    return this.repository.fetchQueryList(
        buildCommentQuery(userUid, contextUid, replyToUid)
            .orderBy("unixTimestamp", Query.Direction.ASCENDING)
            .limit(limit),
        "Comments", BaseRepository.stringifyAll("subCommentRequest", contextUid, replyToUid),
        CommentModel.class, true);
  }

  @Override
  public Task<List<CommentModel>> getPopularComments(String contextUid, String replyToUid, String userUid,
      int limit, boolean useCache, boolean forceRefresh) {
    // Most-voted first by votesCount, capped at limit.
    return this.repository.fetchQueryList(
        buildCommentQuery(userUid, contextUid, replyToUid)
            .orderBy("votesCount", Query.Direction.DESCENDING)
            .limit(limit),
        "Comments", BaseRepository.stringifyAll("popularRequest", contextUid),
        CommentModel.class, true);
  }

  @Override
  public void clearSubComments(String key) {
    StubRepositoryHelper.noOp(this, key);
  }

  @Override
  public Task<CommentModel> getCommentById(String uid) {
    // Loads one comment through the repository under the "singleCommentRequest" label, mapped to
    // CommentModel, unlike getSnapshot which returns the raw document.
    return this.repository.fetchByUid("singleCommentRequest", "Comments", uid, CommentModel.class);
  }

  @Override
  public Task<DocumentSnapshot> getSnapshot(String uid) {
    // Reads the document straight from Firestore, without the repository.
    return FirebaseFirestore.getInstance().collection("Comments").document(uid).get();
  }

  @Override
  public Task<List<CommentModel>> getOldestComments(String contextUid, String replyToUid, String userUid,
      int limit, boolean useCache, boolean forceRefresh) {
    return this.repository.fetchQueryList(
        buildCommentQuery(userUid, contextUid, replyToUid)
            .orderBy("unixTimestamp", Query.Direction.ASCENDING)
            .limit(limit),
        "Comments", BaseRepository.stringifyAll("oldestRequest", contextUid),
        CommentModel.class, true);
  }

  @Override
  public Task<List<CommentModel>> getContentSourceComments(String contentSource, String userUid,
      int limit, boolean useCache, int sortOrder) {
    // Keyed by contentSource rather than contextUid, and limited to comments whose replyToUid is
    // null.
    Query query = FirebaseFirestore.getInstance().collection("Comments")
        .whereEqualTo("mark4Deletion", false)
        .whereEqualTo("contentSource", contentSource)
        .whereEqualTo("replyToUid", null);
    if (userUid != null) {
      query = query.whereEqualTo("userUid", userUid);
    }
    // sortOrder 0 gives oldest first, 1 newest first, and any other value, such as 2 or -1, most
    // votes first.
    if (sortOrder == 0) {
      query = query.orderBy("unixTimestamp", Query.Direction.ASCENDING);
    } else if (sortOrder == 1) {
      query = query.orderBy("unixTimestamp", Query.Direction.DESCENDING);
    } else {
      query = query.orderBy("votesCount", Query.Direction.DESCENDING);
    }
    // The label is the fixed string "contentSourceRequest", with neither contentSource nor userUid
    // in it.
    return this.repository
        .fetchQueryList(query.limit(limit), "Comments", "contentSourceRequest",
            CommentModel.class, true);
  }

  /**
   * contentSource names the collection and contextUid the document, so contentSource "Books" with
   * contextUid "b1" gives Books/b1.
   */
  public final DocumentReference getContextRef(CommentModel commentModel) {
    return FirebaseFirestore.getInstance()
        .collection(commentModel.getContentSource())
        .document(commentModel.getContextUid());
  }

  @Override
  public Task<CommentModel> postComment(CommentModel commentModel, boolean isEdit, boolean forceRefresh) {
    // The uid assigned below is set on this Comments object, and it is what the returned task
    // carries.
    final CommentModel.Comments comments = new CommentModel.Comments(commentModel);
    // Starting from a completed task runs the body as a continuation, so uid generation and batch
    // building happen inside the task chain.
    return Tasks.forResult(null).continueWithTask(task -> {
      if (TextUtils.isEmpty(comments.getUid())) {
        comments.setUid(FirebaseFirestore.getInstance().collection("Comments").document().getId());
      }
      WriteBatch batch = FirebaseFirestore.getInstance().batch();
      if (isEdit) {
        // Editing only touches the editable fields of the stored comment
        batch.update(getCommentRef(comments.getUid()), "username", comments.getUsername());
        batch.update(getCommentRef(comments.getUid()), "comment", comments.getComment());
        batch.update(getCommentRef(comments.getUid()), "plainComment", comments.getPlainComment());
        batch.update(getCommentRef(comments.getUid()), "referenceUsers", comments.getReferenceUsers());
        batch.update(getCommentRef(comments.getUid()), "referenceLink", comments.getReferenceLink());
        batch.update(getCommentRef(comments.getUid()), "responds", comments.getResponds());
        batch.update(getCommentRef(comments.getUid()), "respondIds", comments.getRespondIds());
        batch.update(getCommentRef(comments.getUid()), "edited", Boolean.valueOf(comments.isEdited()));
        batch.update(getCommentRef(comments.getUid()), "title", comments.getTitle());
        batch.update(getCommentRef(comments.getUid()), "editDate", Long.valueOf(comments.getEditDate()));
        batch.update(getCommentRef(comments.getUid()), "metadata", comments.getMetadata());
      } else {
        // A new comment is written whole with set, replacing any document already at that id.
        batch.set(getCommentRef(comments.getUid()), comments);
      }
      batch.commit();
      return BaseRepository.completedTask(comments);
    });
  }

  @Override
  public Task<Void> saveComment(CommentModel commentModel) {
    // Completed by hand from the read's listeners: it succeeds after the read whether or not the
    // document exists, and fails with the read's error.
    TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
    commentModel.getRef().get()
        .addOnSuccessListener(snapshot -> {
          // Comments are only flagged for deletion; a correct answer also clears the mark on its context
          if (snapshot.exists()) {
            WriteBatch batch = FirebaseFirestore.getInstance().batch();
            // The document stays in the collection; the flag hides it from every list query built
            // in this class, since each filters on mark4Deletion false.
            batch.update(getCommentRef(commentModel.getUid()), "mark4Deletion", Boolean.valueOf(true));
            if (commentModel.isCorrect()) {
              // The context document from getContextRef gets markedComment and answered set to
              // null.
              batch.update(getContextRef(commentModel), "markedComment", null, new Object[0]);
              batch.update(getContextRef(commentModel), "answered", null, new Object[0]);
            }
            batch.commit();
          }
          taskCompletionSource.trySetResult(null);
        })
        .addOnFailureListener(taskCompletionSource::trySetException);
    return taskCompletionSource.getTask();
  }

  @Override
  public Task<List<CommentModel>> getRespondComments(String contextUid, String respondId,
      int limit, boolean useCache) {
    // Comments of the context whose replyToUid is null and whose respondIds array contains
    // respondId, newest first.
    return this.repository.fetchQueryList(
        buildCommentQuery(null, contextUid, null)
            .whereArrayContains("respondIds", respondId)
            .orderBy("unixTimestamp", Query.Direction.DESCENDING)
            .limit(limit),
        "Comments",
        BaseRepository.stringifyAll("respondRequest", contextUid, respondId),
        CommentModel.class, true);
  }

  @Override
  public Task<List<CommentModel>> getRecentComments(String contextUid, String replyToUid,
      String userUid, int limit, boolean useCache, boolean forceRefresh) {
    // Same filters as the oldest request, but newest first.
    return this.repository.fetchQueryList(
        buildCommentQuery(userUid, contextUid, replyToUid)
            .orderBy("unixTimestamp", Query.Direction.DESCENDING)
            .limit(limit),
        "Comments", BaseRepository.stringifyAll("recentRequest", contextUid),
        CommentModel.class, true);
  }

  @Override
  public Task<List<CommentModel>> getMyComments(String contextUid, String replyToUid, String userUid,
      int limit, boolean useCache) {
    // Unlike buildCommentQuery, contextUid and replyToUid are matched only when non-null, so a
    // null replyToUid returns the user's top-level comments and replies alike; userUid is always
    // matched.
    Query query = FirebaseFirestore.getInstance().collection("Comments")
        .whereEqualTo("mark4Deletion", false)
        .whereEqualTo("userUid", userUid);
    if (contextUid != null) {
      query = query.whereEqualTo("contextUid", contextUid);
    }
    if (replyToUid != null) {
      query = query.whereEqualTo("replyToUid", replyToUid);
    }
    return this.repository.fetchQueryList(
        query.orderBy("unixTimestamp", Query.Direction.DESCENDING).limit(limit),
        "Comments", BaseRepository.stringifyAll("myCommentRequest", contextUid), CommentModel.class,
        true);
  }

  /**
   * Builds the page after documentSnapshot: preference 1 sorts ascending and 2 descending by
   * unixTimestamp, each flipped for "oldestRequest", so 2 with "oldestRequest" gives ascending.
   * Any other preference adds no order.
   */
  public final Query buildPagedQuery(String contextUid, String replyToUid, int sortingPreference,
      int limit, DocumentSnapshot documentSnapshot, String requestType) {
    Query query = buildCommentQuery(null, contextUid, replyToUid);
    if (sortingPreference == 1) {
      if (requestType.equals("oldestRequest")) {
        query = query.orderBy("unixTimestamp", Query.Direction.DESCENDING);
      } else {
        query = query.orderBy("unixTimestamp", Query.Direction.ASCENDING);
      }
    } else if (sortingPreference == 2) {
      if (requestType.equals("oldestRequest")) {
        query = query.orderBy("unixTimestamp", Query.Direction.ASCENDING);
      } else {
        query = query.orderBy("unixTimestamp", Query.Direction.DESCENDING);
      }
    }
    return query.limit(limit).startAfter(documentSnapshot);
  }

  @Override
  public Task<List<CommentModel>> queryComments(String suggestionUid, String contextUid,
      String replyToUid, int limit, int sortingPreference, String docBefore, String requestType) {
    // Task chain: read the start comment, fetch the page after it, optionally ending before
    // docBefore, then reverse it for sortingPreference 1. A start comment that is missing or whose
    // mark4Deletion is not exactly false gives an empty list.
    return Tasks.forResult(null)
        .continueWithTask(task -> getCommentRef(suggestionUid).get())
        .continueWithTask(task -> {
          TaskCompletionSource<List<CommentModel>> source = new TaskCompletionSource<>();
          // getResult rethrows when the read failed, so a failed read fails the whole chain.
          DocumentSnapshot startSnapshot = task.getResult();
          // getBoolean returns null for an absent field, so only a stored false passes.
          if (startSnapshot != null && Boolean.FALSE.equals(startSnapshot.getBoolean("mark4Deletion"))) {
            if (docBefore != null) {
              // The page starts after the first comment and ends before the second one
              getCommentRef(docBefore).get().continueWithTask(endTask -> {
                TaskCompletionSource<List<CommentModel>> endSource = new TaskCompletionSource<>();
                DocumentSnapshot endSnapshot = endTask.getResult();
                if (endSnapshot != null && Boolean.FALSE.equals(endSnapshot.getBoolean("mark4Deletion"))) {
                  // The end comment must pass the same existence and mark4Deletion check as the
                  // start one; otherwise the result is an empty list.
                  Query query = buildPagedQuery(contextUid, replyToUid, sortingPreference, limit,
                      startSnapshot, requestType);
                  // Only an endBefore bound is added; every other query part stays unchanged.
                  query.endBefore(endSnapshot).get()
                      .addOnSuccessListener(
                          snapshot -> endSource.trySetResult(snapshot.toObjects(CommentModel.class)))
                      .addOnFailureListener(endSource::trySetException);
                  return endSource.getTask();
                }
                source.trySetResult(new ArrayList<>());
                return endSource.getTask();
              }).addOnSuccessListener(source::trySetResult).addOnFailureListener(source::trySetException);
            } else {
              // Without docBefore the page is bounded only by limit after the start comment.
              buildPagedQuery(contextUid, replyToUid, sortingPreference, limit, startSnapshot, requestType)
                  .get()
                  .addOnSuccessListener(snapshot -> source.trySetResult(snapshot.toObjects(CommentModel.class)))
                  .addOnFailureListener(source::trySetException);
            }
            return source.getTask();
          }
          source.trySetResult(new ArrayList<>());
          return source.getTask();
        })
        .continueWithTask(task -> {
          TaskCompletionSource<List<CommentModel>> source = new TaskCompletionSource<>();
          List<CommentModel> result = task.getResult();
          // With preference 1 and a request other than "oldestRequest" the page came back
          // ascending, so reversing makes it newest first: timestamps 10, 20, 30 return as 30, 20,
          // 10.
          if (sortingPreference == 1) {
            Collections.reverse(result);
          }
          source.trySetResult(result);
          return source.getTask();
        });
  }

  /**
   * Addresses the Comments document with the given uid, for the writes and for queryComments.
   */
  public final DocumentReference getCommentRef(String suggestionUid) {
    return FirebaseFirestore.getInstance().collection("Comments").document(suggestionUid);
  }

  @Override
  public <M extends BaseFirestoreModel> Task<M> fetchAs(String uid, Class<? extends M> cls) {
    // These interface methods are not backed by Firestore here; each forwards to
    // StubRepositoryHelper with this source and its arguments.
    return StubRepositoryHelper.getNullTask(this, uid, cls);
  }

  @Override
  public Task<List<CommentModel>> getThread(String first, String second, int limit) {
    return StubRepositoryHelper.loadEmptyList(this, first, second, limit);
  }

  @Override
  public Task<Void> saveRequest(String first, String second, String third, String fourth) {
    return StubRepositoryHelper.getNullResult(this, first, second, third, fourth);
  }

  @Override
  public void reset() {
  }
}

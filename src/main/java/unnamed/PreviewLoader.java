/*
 * Loads the content behind a preview link, either a topic or a book's preview chapters, after
 * checking its preview token. loadPreview blocks on each Firestore task in turn with Tasks.await,
 * so it must run off the main thread. It returns completedTask with the chapter list, or with null
 * when the content is gone, marked for deletion or the token is rejected. Before returning, it
 * loads editor items for every chapter or for the topic and fetches the owner's user record.
 * lastIndex, lastUid and collectionName carry state from one call to the next.
 */
package unnamed;

import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class PreviewLoader {

    public String previewToken;

    public BooksRepositoryImpl bookRepository;
    public InsightRepository insightsRepository;

    public String collectionName;
    public String commentId;
    public int lastIndex;
    public String lastUid;

    public PreviewLoader(String previewToken) {
        this.previewToken = previewToken;
    }

    @SuppressWarnings("unchecked")
    public Task<List<BaseFirestoreModel>> loadPreview(Query query, Class reference, Task prevTask) throws Exception {

        // In case comment has mark4delete tag or document doesn't exist.
        if (commentId != null && previewToken.equals("skipToken")) {
            CommentModel commentModel = Tasks.await(FirebaseFirestore.getInstance().collection("Comments").document(commentId).get()).toObject(CommentModel.class);
            if (commentModel == null || commentModel.isMark4Deletion()) return BaseRepository.completedTask(null);
            // Given a comment id and skipToken, the comment's own token replaces previewToken, so
            // the token check below compares against it instead of being skipped. A comment whose
            // metadata has no previewToken throws here.
            this.previewToken = (String) Objects.requireNonNull(commentModel.getMetadata().get("previewToken"));
        }

        List<Task<?>> tasks = new ArrayList<>();
        EditorItemOperations itemOps = EditorItemOperations.getInstance();
        // collectionName picks the repository, and it must be set before the first call because
        // repositoryFor calls equals on it.
        BaseFirestoreModel t = (BaseFirestoreModel) Tasks.await(repositoryFor(collectionName).fetchSnapshotAs(query, reference));

        // A topic is shown on its own; for other publications the chapters open for preview are fetched.
        if (t == null || t.isMark4Deletion()) return BaseRepository.completedTask(null);

        List<BaseFirestoreModel> chapters;
        if (t instanceof TopicsModel) {
            // The topic itself becomes a one-element chapter list, so chapters.get(lastIndex)
            // below reads it when lastIndex is 0.
            chapters = Tasks.await(BaseRepository.completedTask(HelperMethodUtil.wrapInList(t)));
        } else {
            TaskCompletionSource<List<BaseFirestoreModel>> completionSource = new TaskCompletionSource<>();
            // When t is a book, chapters whose contextUid is its own uid match; otherwise those of
            // t's context match. A query for a chapter, for example, finds its parent book's
            // chapters. Only chapters with publish false and the preview flag set are fetched.
            Query booksChaptersQuery = FirebaseFirestore.getInstance().collection("BookChapters")
                    .whereEqualTo("publish", false)
                    .whereEqualTo(Constant.CanPreview, true)
                    .whereEqualTo("contextUid", t instanceof BooksModel ? t.getUid() : t.getContextUid());

            // Fetch all chapters available for preview, latest first.
            repositoryFor("Books").fetchQueryList(booksChaptersQuery, "BookChapters",
                    null, BooksChaptersModel.class, false).addOnSuccessListener(items -> {
                Collections.sort(items, (o1, o2) -> Long.compare(o2.getUnixTimestamp(), o1.getUnixTimestamp()));
                completionSource.trySetResult(new ArrayList<>(items));
            }).addOnFailureListener(completionSource::trySetException);

            // Blocks until one of the listeners settles the source. On failure await throws, so
            // the call fails instead of returning null.
            chapters = Tasks.await(completionSource.getTask());
        }

        // We make sure the method works with book reference.
        if (t instanceof BooksChaptersModel) {
            t = Tasks.await(FirebaseFirestore.getInstance().collection("Books").document(t.getContextUid()).get()).toObject(BooksModel.class);
        }

        // if book/topic model doesn't exists anymore or has mark4Deletion metadata
        if (t == null || t.isMark4Deletion()) return BaseRepository.completedTask(null);

        // A book or topic is rejected when its token differs from previewToken, unless
        // previewToken is still skipToken.
        boolean tokenRejected = t instanceof BooksModel ? (!((BooksModel) t).getPreviewToken().equals(previewToken)
                && !previewToken.equals("skipToken")) : !((TopicsModel) t).getPreviewToken().equals(previewToken)
                && !previewToken.equals("skipToken");

        if (tokenRejected) return BaseRepository.completedTask(null);
        if (t instanceof BooksModel) {
            for (int i = 0; i < chapters.size(); i++) {
                BaseFirestoreModel chapter = chapters.get(i);
                chapter.getMetadata().put("BOOK_EXTRA", t);

                // When opened from a comment, lastIndex moves to the chapter whose uid matches the
                // saved lastUid, e.g. index 2 when the third newest chapter matches.
                if (commentId != null && lastUid.equals(chapter.getUid())) {
                    lastIndex = i;
                }

                tasks.add(itemOps.loadItems(chapter.getUid()));
            }

            // In case the book lists no creator, its owner is added.
            BooksModel bookModel = (BooksModel) t;
            if (bookModel.getCreators().isEmpty()) {
                bookModel.getCreators().add(t.getUserUid());
            }

        } else tasks.add(itemOps.loadItems(t.getUid()));
        Tasks.await(Tasks.whenAllSuccess(tasks));

        Tasks.await(PublicationRepository.createInstance().fetchUserByUid(t.getUserUid()));

        // lastIndex picks the chapter whose uid and collection are kept for the next call. With no
        // match it keeps its earlier value, which is 0 at first.
        BaseFirestoreModel currentChapter = chapters.get(lastIndex);
        this.lastUid = currentChapter.getUid();
        collectionName = currentChapter.getCollection();
        t.getUserUid();
        return BaseRepository.completedTask(chapters);
    }

    /**
     * Returns the insights repository for the "Insights" collection and the books repository otherwise.
     *
     * @param collectionName name of the collection to be queried.
     * @return it returns any extended instance of BaseRepository.
     */
    @SuppressWarnings("unchecked")
    public final <R extends BaseRepository> R repositoryFor(String collectionName) {
        if (collectionName.equals("Insights")) {
            if (insightsRepository == null) {
                insightsRepository = InsightRepository.create();
            }
            return (R) insightsRepository;
        } else {
            if (bookRepository == null) {
                bookRepository = BooksRepositoryImpl.create();
            }
            return (R) bookRepository;
        }
    }
}

/*
 * Reads and writes book and chapter documents in Cloud Firestore and returns Play services Tasks,
 * chaining steps with continueWithTask so each one starts only after the previous one finishes.
 * Every discovery listing builds its query through buildBooksQuery and passes it, together with a
 * key made from the request label and arguments, to the injected repository's fetchQueryList.
 * Chapter writes keep two pairs of counters in step: "chapters"/"draftChapter" on the book
 * document, and the section published/draft counters on the section's own document in
 * BookChapters. These are adjusted with FieldValue.increment in the same WriteBatch as the chapter
 * change, or by transactions when a list of chapters is published at once. Local cache managers
 * reached through AppContainer are updated next to the remote writes, often before the commit
 * finishes. Local media inside chapter content is uploaded to storage first, and the content is
 * rewritten to the returned URLs before the chapter is saved.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.library.local.BookChaptersEntity;
import com.evrovan.erudirereader.model.library.local.BooksEntity;
import com.evrovan.erudirereader.model.library.local.BooksEntity_;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.library.remote.RatingModel;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.model.view.remote.UserViewsModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.Transaction;
import com.google.firebase.firestore.WriteBatch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Cloud Firestore–backed implementation of {@link BooksRepository}.
 * <p>
 * Handles book and chapter data, including:
 * - Fetching books and chapters
 * - Saving, updating, and publishing content
 * - Managing chapter counters, sections, and ordering
 * - Audiobooks, read history, and suggestions
 * - Media uploads for chapter content
 * - Rating, views, and comments association
 */
public class FirestoreBooksRepository implements BooksRepository {
    /**
     * Delegate that runs queries, cursor fetches, single-document fetches and chapter-order
     * lookups. All listings and single lookups here go through it, so it must be set before any of
     * them is called.
     */
    public BooksRepositoryImpl repository;

    /**
     * Stores the delegate as given, with no null check, so a null value only surfaces when a fetch
     * method first uses it.
     */
    public FirestoreBooksRepository(BooksRepositoryImpl repo) {
        this.repository = repo;
    }

    /**
     * Mutates the given entity's order and returns that same instance, so the call can sit inside
     * a chained or functional expression; no copy is made.
     */
    public static BookChaptersEntity withEntityOrder(long order, BookChaptersEntity entity) {
        entity.setOrder(order);
        return entity;
    }

    /**
     * Sets draftChapter to the number of models in the list and returns the same entity. For
     * example, three draft models give draftChapter 3, and an empty list gives 0.
     */
    public static BooksEntity setDraftCount(List<BooksChaptersModel> models, BooksEntity entity) {
        entity.setDraftChapter(models.size());
        return entity;
    }

    /**
     * Copies only content and thumbnail from the remote model onto the cached entity and leaves
     * every other entity field as it was.
     */
    public static BookChaptersEntity copyContentToEntity(
            BooksChaptersModel model,
            BookChaptersEntity entity) {
        entity.setContent(model.getContent());
        entity.setThumbnail(model.getThumbnail());
        return entity;
    }

    /**
     * Has the same body as withEntityOrder: it sets the order on the entity it is given and
     * returns that instance.
     */
    public static BookChaptersEntity withChapterOrder(long order, BookChaptersEntity entity) {
        entity.setOrder(order);
        return entity;
    }

    /**
     * Transaction body that moves chaptersCount chapters from draft to published on a book
     * document. For example, chapters 5, draftChapter 2 and a count of 3 give chapters 8 and
     * draftChapter max(-1, 0) = 0. Both fields must exist, because a null Long fails the
     * precondition and aborts the transaction. It returns null because a Void transaction function
     * needs a return value.
     */
    public static Void applyChapterCounts(DocumentReference ref,
                                          int chaptersCount,
                                          Transaction transaction) throws FirebaseFirestoreException {
        // The read happens through the transaction, before any update, because Firestore requires
        // all transaction reads to come before its writes and retries the function if the document
        // changes concurrently.
        final DocumentSnapshot document = transaction.get(ref);

        final Long currentChapterCount = document.getLong("chapters");
        Preconditions.requireNonNull(currentChapterCount);
        final Long currentDraftCount = document.getLong("draftChapter");
        Preconditions.requireNonNull(currentDraftCount);

        final long newPublishedCount = currentChapterCount + chaptersCount;
        // Only the draft side is clamped at zero, so a count larger than the stored drafts still
        // raises the published total by the full count.
        final long newDraftCount = Math.max(currentDraftCount - chaptersCount, 0);

        transaction.update(ref, "chapters", newPublishedCount);
        transaction.update(ref, "draftChapter", newDraftCount);
        return null;
    }

    /**
     * Section counterpart of applyChapterCounts that tolerates missing counter fields. For
     * example, with no published field, a draft field of 1 and a count of 4, the result is
     * published 4 and draft max(1 - 4, 0) = 0.
     */
    public static Void applySectionCounts(DocumentReference ref,
                                          long chaptersCount,
                                          Transaction transaction) throws FirebaseFirestoreException {
        final DocumentSnapshot document = transaction.get(ref);

        long newPublishedCount, newDraftCount;
        // A section with no published counter yet is written as chaptersCount.
        if (!document.contains(Constant.SectionPublishCount)) {
            newPublishedCount = chaptersCount;
        }
        else {
            final Long publishCount = document.getLong(Constant.SectionPublishCount);
            Preconditions.requireNonNull(publishCount);
            newPublishedCount = publishCount + chaptersCount;
        }

        // A section with no draft counter yet is written as 0, because there is nothing to
        // subtract from.
        if (!document.contains(Constant.SectionDraftCount)) {
            newDraftCount = 0;
        }
        else {
            final Long draftCount = document.getLong(Constant.SectionDraftCount);
            Preconditions.requireNonNull(draftCount);
            newDraftCount = draftCount - chaptersCount;
            newDraftCount = Math.max(newDraftCount, 0);
        }

        // transaction.update needs the section document to exist, so a missing section fails the
        // whole transaction, not just these two fields.
        transaction.update(ref, Constant.SectionPublishCount, newPublishedCount);
        transaction.update(ref, Constant.SectionDraftCount, newDraftCount);
        return null;
    }

    @Override
    public Task<Void> publishChapter(BooksModel book, BooksChaptersModel chapter, boolean createNewBook) {
        // Delegates the whole save to RepositoryHelper.saveBookChapter and passes this repository
        // so the helper can call back into it.
        return RepositoryHelper.saveBookChapter(this, book, chapter, createNewBook);
    }

    /**
     * Builds a reference to Books/uid without reading it, so nothing checks that the document
     * exists until a write or read uses it.
     */
    public final DocumentReference getBookRef(String uid) {
        return FirebaseFirestore.getInstance().collection("Books").document(uid);
    }

    /**
     * Section documents also live in BookChapters, so the same method gives references for both
     * chapters and sections, as saveChapterToRemote does for sectionRef.
     */
    public final DocumentReference getChapterRef(String uid) {
        return FirebaseFirestore.getInstance().collection("BookChapters").document(uid);
    }


    /**
     * subscriptionScope is the value the base query matches against "publish", so true lists
     * published books and false lists unpublished ones. The key combines the request label with
     * the user, scope, ordering and genres, so each combination gets its own key for
     * fetchQueryList. The varargs genre lets suggestedBooks call this with one genre or none.
     */
    @Override
    public Task<List<BooksModel>> recentBooks(
            int loadItems, final String userUid,
            boolean discoveryScope, boolean subscriptionScope, String orderBy, String... genre) {
        final String discoveryKey = BaseRepository.stringifyAll(
                "recentRequest", userUid, subscriptionScope, orderBy, genre);
        final Query query = buildBooksQuery(loadItems, userUid, subscriptionScope, genre)
                .orderBy(orderBy, Query.Direction.DESCENDING);
        return repository.fetchQueryList(query, "Books", discoveryKey, BooksModel.class, true);
    }

    /**
     * Always queries published books (publish true), keeps only status 0, and orders by the
     * caller's field in descending order. orderBy may be added before whereEqualTo because the
     * library assembles the full query whatever order the calls come in.
     */
    @Override
    public Task<List<BooksModel>> upcomingBooks(int loadItems,
                                                   final String userUid,
                                                   boolean discoveryScope,
                                                   String orderBy,
                                                   String[] genre) {
        final String discoveryKey = BaseRepository.stringifyAll(
                "upComingRequest", userUid, orderBy, genre);
        final Query query = buildBooksQuery(loadItems, userUid, true, genre)
                .orderBy(orderBy, Query.Direction.DESCENDING)
                .whereEqualTo("status", 0);
        return repository.fetchQueryList(query, "Books", discoveryKey, BooksModel.class, true);
    }

    /**
     * Published books with audio set to true, optionally restricted to the given genres, ordered
     * descending by the caller's field.
     */
    @Override
    public Task<List<BooksModel>> audioBooks(int loadItems, final String userUid,
                                                boolean discoveryScope, String orderBy, String[] genre) {
        final String discoveryKey = BaseRepository.stringifyAll("audioRequest", userUid, orderBy, genre);
        final Query query = buildBooksQuery(loadItems, userUid, true, genre)
                .whereEqualTo("audio", true)
                .orderBy(orderBy, Query.Direction.DESCENDING);
        return repository.fetchQueryList(query, "Books", discoveryKey, BooksModel.class, true);
    }

    /**
     * Same base as recentBooks, with publish following subscriptionScope, but restricted to status
     * 1.
     */
    @Override
    public Task<List<BooksModel>> newRecentOngoingBooks(int loadItems, final String userUid,
                                                        boolean discoveryScope, boolean subscriptionScope, String orderBy, String[] genre) {
        final String discoveryKey = BaseRepository.stringifyAll(
                "newRecentOngoing", userUid, subscriptionScope, orderBy, genre);
        final Query query = buildBooksQuery(loadItems, userUid, subscriptionScope, genre)
                .whereEqualTo("status", 1)
                .orderBy(orderBy, Query.Direction.DESCENDING);
        return repository.fetchQueryList(query, "Books", discoveryKey, BooksModel.class, true);
    }

    /**
     * Same base as recentBooks, restricted to status 3. The status filter is added after orderBy,
     * which the query builder accepts.
     */
    @Override
    public Task<List<BooksModel>> completedBooks(int loadItems, final String userUid,
                                                    boolean discoveryScope, boolean subscriptionScope, String orderBy, String[] genre) {
        final String discoveryKey = BaseRepository.stringifyAll(
                "completedRequest", userUid, subscriptionScope, orderBy, genre);
        final Query query = buildBooksQuery(loadItems, userUid, subscriptionScope, genre)
                .orderBy(orderBy, Query.Direction.DESCENDING)
                .whereEqualTo("status", 3);
        return repository.fetchQueryList(query, "Books", discoveryKey, BooksModel.class, true);
    }

    /**
     * Published books whose audience field equals 2. The user and genre filters come from
     * buildBooksQuery when they are given.
     */
    @Override
    public Task<List<BooksModel>> ladiesBooks(int loadItems, final String userUid,
                                                 boolean discoveryScope, String orderBy, String[] genre) {
        final String discoveryKey = BaseRepository.stringifyAll("ladiesRequest", userUid, orderBy, genre);
        final Query query = buildBooksQuery(loadItems, userUid, true, genre)
                .whereEqualTo("audience", 2)
                .orderBy(orderBy, Query.Direction.DESCENDING);
        return repository.fetchQueryList(query, "Books", discoveryKey, BooksModel.class, true);
    }

    /**
     * Published books whose audience field equals 1. The genre parameter here is varargs, unlike
     * the sibling audience queries that take an array.
     */
    @Override
    public Task<List<BooksModel>> maleBooks(int loadItems, final String userUid,
                                               boolean discoveryScope, String orderBy, String... genre) {
        final String discoveryKey = BaseRepository.stringifyAll("maleRequest", userUid, orderBy, genre);
        final Query query = buildBooksQuery(loadItems, userUid, true, genre)
                .whereEqualTo("audience", 1)
                .orderBy(orderBy, Query.Direction.DESCENDING);
        return repository.fetchQueryList(query, "Books", discoveryKey, BooksModel.class, true);
    }

    /**
     * Published books whose audience field equals 3, ordered descending by the caller's field.
     */
    @Override
    public Task<List<BooksModel>> kidBooks(int loadItems, final String userUid,
                                              boolean discoveryScope, String orderBy, String[] genre) {
        final String discoveryKey = BaseRepository.stringifyAll("kidRequest", userUid, orderBy, genre);
        final Query query = buildBooksQuery(loadItems, userUid, true, genre)
                .whereEqualTo("audience", 3)
                .orderBy(orderBy, Query.Direction.DESCENDING);
        return repository.fetchQueryList(query, "Books", discoveryKey, BooksModel.class, true);
    }

    /**
     * Books with monetized false, where the publish filter follows subscriptionScope as in
     * recentBooks.
     */
    @Override
    public Task<List<BooksModel>> freeBooks(int loadItems, final String userUid,
                                               boolean discoveryScope, boolean subscriptionScope, String orderBy, String[] genre) {
        final String discoveryKey = BaseRepository.stringifyAll(
                "freeRequest", userUid, subscriptionScope, orderBy, genre);
        final Query query = buildBooksQuery(loadItems, userUid, subscriptionScope, genre)
                .whereEqualTo("monetized", false)
                .orderBy(orderBy, Query.Direction.DESCENDING);
        return repository.fetchQueryList(query, "Books", discoveryKey, BooksModel.class, true);
    }

    /**
     * Published books flagged trending, ordered descending by the caller's field.
     */
    @Override
    public Task<List<BooksModel>> trendingBooks(int loadItems, final String userUid,
                                                   boolean discoveryScope, String orderBy, String[] genre) {
        final String discoveryKey = BaseRepository.stringifyAll("trendingRequest", userUid, orderBy, genre);
        final Query query = buildBooksQuery(loadItems, userUid, true, genre)
                .whereEqualTo("trending", true)
                .orderBy(orderBy, Query.Direction.DESCENDING);
        return repository.fetchQueryList(query, "Books", discoveryKey, BooksModel.class, true);
    }

    /**
     * Stacks four filters on published books and orders by viewsCount, the same field it
     * range-filters on. Books with no views are excluded, and the most viewed come first. The
     * ordering is fixed, so this method takes no orderBy argument.
     */
    @Override
    public Task<List<BooksModel>> bestSellingBooks(int loadItems, final String userUid,
                                                      boolean discoveryScope, String[] genre) {
        final String discoveryKey = BaseRepository.stringifyAll("bestSellingRequest", userUid, genre);
        final Query query = buildBooksQuery(loadItems, userUid, true, genre)
                .whereEqualTo("monetizationMode", 1)
                .whereEqualTo("monetized", true)
                .whereEqualTo("applyToSubContents", false)
                .whereGreaterThanOrEqualTo("viewsCount", 1)
                .orderBy("viewsCount", Query.Direction.DESCENDING);
        return repository.fetchQueryList(query, "Books", discoveryKey, BooksModel.class, true);
    }

    /**
     * Published monetized books whose monetizationMode equals BaseFirestoreModel.SUBSCRIBER_ONLY.
     * The publish filter is fixed to true.
     */
    @Override
    public Task<List<BooksModel>> premiumBooks(int loadItems, String userUid, boolean subscriptionScope, String orderBy, String[] genre) {
        final String key = BaseRepository.stringifyAll("premiumRequest", userUid, orderBy, genre);
        final Query query = buildBooksQuery(loadItems, userUid, true, genre)
                .whereEqualTo("monetized", true)
                .whereEqualTo("monetizationMode", BaseFirestoreModel.SUBSCRIBER_ONLY)
                .orderBy(orderBy, Query.Direction.DESCENDING);
        return repository.fetchQueryList(query, "Books", key, BooksModel.class, true);
    }

    /**
     * Matches the category exactly and any of the keywords in "tags", newest first by
     * unixTimestamp. Firestore rejects an empty list in whereArrayContainsAny, so keywords must
     * hold at least one value.
     */
    @Override
    public Task<List<BooksModel>> relatedBooks(int loadItems, boolean subscriptionScope, String category, List<String> keywords) {
        final String discoveryKey = BaseRepository.stringifyAll("relatedRequest", category, keywords);
        // No genre varargs are passed, so genre is an empty array and buildBooksQuery adds no
        // whereIn. The category is applied with whereEqualTo instead.
        final Query query = buildBooksQuery(loadItems, null, true)
                .whereEqualTo("genre", category)
                .whereArrayContainsAny("tags", keywords)
                .orderBy("unixTimestamp", Query.Direction.DESCENDING);

        return repository.fetchQueryList(query, "Books", discoveryKey, BooksModel.class, true);
    }

    @Override
    public Task<List<BooksModel>> relatedTopRatedBooks(int loadItems, String category, boolean subscriptionScope) {
        final String discoveryKey = BaseRepository.stringifyAll("relatedTopRatedRequest", category);
        // Passes the category as the single genre, so a null category is dropped by
        // buildBooksQuery and the query falls back to all published books ordered by rate.
        final Query query = buildBooksQuery(loadItems, null, true, category)
                .orderBy("rate", Query.Direction.DESCENDING);
        return repository.fetchQueryList(query, "Books", discoveryKey, BooksModel.class, true);
    }

    /**
     * Base query shared by every book listing. It keeps only documents whose mark4Deletion equals
     * false (documents without that field do not match an equality filter) and whose publish
     * equals discoveryScope. It adds an author filter only when userUid is non-null. Genres are
     * filtered with whereIn after null entries are removed: for example, {"a", null, "b"} becomes
     * whereIn [a, b], while a null array or an array of only nulls adds no genre filter.
     */
    public final Query buildBooksQuery(int size, String userUid, boolean discoveryScope, String... genre) {
        Query query = FirebaseFirestore.getInstance().collection("Books")
                .whereEqualTo("mark4Deletion", false)
                .whereEqualTo("publish", discoveryScope);

        if (userUid != null) {
            query = query.whereEqualTo("userUid", userUid);
        }

        if (genre != null) {
            final List<String> usableGenres = new ArrayList<>();
            for (String value : genre) {
                if (value != null)
                    usableGenres.add(value);
            }

            // The whereIn is added only when at least one genre is left, because Firestore rejects
            // an empty list for an in filter.
            if (!usableGenres.isEmpty()) {
                query = query.whereIn("genre", usableGenres);
            }
        }
        // Callers add more filters and orderBy after this limit. The library composes them into
        // one query, so the limit applies to the final ordered result.
        return query.limit(size);
    }

    /**
     * Test content completes at once without touching Firestore. Otherwise the book document is
     * read first: if it no longer exists the task succeeds with nothing done. A published book is
     * only soft-deleted. An unpublished book is hard-deleted together with every chapter whose
     * contextUid is the book's uid. In both cases the cover and featured image are deleted from
     * storage.
     */
    @Override
    public Task<Void> deleteBook(BooksModel book) {
        if (HelperMethodUtil.isTestContent(book)) {
            return BaseRepository.completedTask(null);
        }

        // Starting from an already completed task defers the document read until the chain runs
        // and puts it on the same continuation path as the later steps.
        return Tasks.forResult(null)
                .continueWithTask(task -> book.getRef().get())
                .continueWithTask(task -> {
                    final DocumentSnapshot snapshot = task.getResult();
                    final TaskCompletionSource<Void> source = new TaskCompletionSource<>();

                    if (snapshot.exists()) {
                        final List<Task<?>> tasks = new ArrayList<>();
                        if (book.isPublish()) {
                            // published books are only marked for deletion
                            final WriteBatch batch = FirebaseFirestore.getInstance().batch();
                            batch.update(getBookRef(book.getUid()), "mark4Deletion", true);
                            tasks.add(batch.commit());
                        } else {
                            // unpublished books are deleted together with their chapters
                            tasks.add(Tasks.forResult(null)
                                    .continueWithTask(task1 -> FirebaseFirestore.getInstance().collection("BookChapters")
                                            .whereEqualTo("contextUid", book.getUid()).get())
                                    .continueWithTask(task1 -> {
                                        // The chapter query and the batch that deletes the
                                        // chapters and the book run as one nested chain, so the
                                        // book document is removed in the same commit as its
                                        // chapters.
                                        final QuerySnapshot chapters = task1.getResult();
                                        Preconditions.requireNonNull(chapters);
                                        final WriteBatch batch = FirebaseFirestore.getInstance().batch();
                                        for (DocumentSnapshot chapter : chapters.getDocuments()) {
                                            batch.delete(chapter.getReference());
                                        }

                                        batch.delete(book.getRef());
                                        return batch.commit();
                                    })
                            );
                        }

                        // The storage deletes are added alongside the Firestore work and run at
                        // the same time as it. A storage failure therefore fails the returned task
                        // even if the Firestore writes have already committed.
                        tasks.add(StorageTasks.delete(BookUtils.getCoverPath(book)));
                        tasks.add(StorageTasks.delete(BookUtils.getFeaturedImagePath(book)));
                        // whenAllSuccess fails on the first failing task. trySetResult and
                        // trySetException keep only the first outcome on the source.
                        Tasks.whenAllSuccess(tasks)
                                .addOnSuccessListener(o -> source.trySetResult(null))
                                .addOnFailureListener(source::trySetException);
                    } else {
                        source.trySetResult(null);
                    }
                    return source.getTask();
                });
    }

    /**
     * Test content is skipped inside the chain. For a normal chapter the book counter matching its
     * publish state is decremented; a published chapter is then soft-deleted, while a draft is
     * removed outright. For a section, the section is soft-deleted and its live normal chapters
     * are reassigned to the book's default section.
     */
    @Override
    public Task<Void> deleteChapter(BooksChaptersModel model) {
        return Tasks.forResult(null)
                .continueWithTask(task -> {
                    if (HelperMethodUtil.isTestContent(model)) {
                        return BaseRepository.completedTask(null);
                    }

                    // detach the chapter from its section first
                    return Tasks.forResult(null)
                            .continueWithTask(task1 -> setChapterPublish(model, true))
                            .continueWithTask(task1 -> {
                                if (!model.isSection()) {
                                    final DocumentReference ref = getBookRef(model.getContextUid());
                                    final WriteBatch batch = FirebaseFirestore.getInstance().batch();
                                    // The publish state read here decides which book counter loses
                                    // one and whether the document is soft-deleted or deleted, in
                                    // the same batch, so the counter and the chapter change commit
                                    // together.
                                    if (model.isPublish()) {
                                        batch.update(ref, "chapters", FieldValue.increment(-1L));
                                    } else {
                                        batch.update(ref, "draftChapter", FieldValue.increment(-1L));
                                    }

                                    if (model.isPublish()) {
                                        batch.update(model.getRef(), "mark4Deletion", true);
                                    } else {
                                        batch.delete(model.getRef());
                                    }
                                    return batch.commit();
                                }

                                // The cursor fetch reports through listeners, so a
                                // TaskCompletionSource turns that into the Task this continuation
                                // returns.
                                final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
                                // mark the section for deletion and move its chapters to the default section
                                BatchWriteHelper helper = new BatchWriteHelper();
                                helper.set(model.getRef(), "mark4Deletion", true);
                                Query query = FirebaseFirestore.getInstance().collection("BookChapters")
                                        .whereEqualTo("mark4Deletion", false)
                                        .whereEqualTo("sectionUid", model.getUid())
                                        .whereEqualTo("chapterType", BooksChaptersModel.NORMAL_CHAPTER);
                                // The success listener runs on the executor from HelperMethodUtil
                                // rather than the main thread, so building the writes for many
                                // chapters does not block the UI.
                                repository.fetchQueryCursor(query, "BookChapters", null, false)
                                        .addOnSuccessListener(HelperMethodUtil.getExecutor(), snapshots -> {
                                            // The default section key comes only from the book
                                            // uid, so it is computed once and used for every
                                            // chapter moved out of the deleted section.
                                            final String sectionUid = BookUtils.defaultSectionKey(model.getContextUid());
                                            for (DocumentSnapshot snapshot : snapshots) {
                                                helper.set(snapshot.getReference(), "sectionUid", sectionUid);
                                            }

                                            // A failure of either the fetch or the commit reaches
                                            // the source, so the returned task never stays pending
                                            // on an error from these two steps.
                                            helper.commit()
                                                    .addOnSuccessListener(source::trySetResult)
                                                    .addOnFailureListener(e -> source.trySetException(e));
                                        })
                                        .addOnFailureListener(source::trySetException);
                                return source.getTask();
                            });
                });
    }

    @Override
    public void refreshPendingRequests() {}

    @Override
    public Task<Void> saveBooks(List<BooksModel> model) {
        return null;
    }

    @Override
    public Task<Void> saveChapterList(List<BooksChaptersModel> chapter) {
        return null;
    }

    /**
     * The current user id is checked before the chain is built, so a missing signed-in user fails
     * the call at once. The book is fetched through the delegate. A missing book resolves to null
     * rather than failing.
     */
    @Override
    public Task<BooksModel> getSingleBook(String uid) {
        final String userUid = Erudire.getCurrentUserId();
        Preconditions.requireNonNullMessage(userUid, "userUid must not be null");

        return Tasks.forResult(null)
                .continueWithTask(task -> repository.fetchByUid(
                        "singleTypeBook", "Books", uid, BooksModel.class))
                .continueWithTask(task -> {
                    BooksModel model = task.getResult();

                    final TaskCompletionSource<BooksModel> source = new TaskCompletionSource<>();
                    if (model == null) {
                        source.trySetResult(null);
                        return source.getTask();
                    }

                    // Only the book's own author triggers the repair. A negative counter is reset
                    // to 0 both on the returned model and remotely. For example, chapters -2 is
                    // returned as 0 and written as 0.
                    if (userUid.equals(model.getUserUid())) {
                        final WriteBatch batch = FirebaseFirestore.getInstance().batch();
                        boolean modified = false; // keep track of modification to avoid redundant operation
                        if (model.getChapters() < 0) {
                            model.setChapters(0);
                            batch.update(getBookRef(model.getUid()), "chapters", 0);
                            modified = true;
                        }

                        if (model.getDraftChapter() < 0)  {
                            model.setDraftChapter(0);
                            batch.update(getBookRef(model.getUid()), "draftChapter", 0);
                            modified = true;
                        }

                        // The commit runs only when a field changed, and it is not awaited: the
                        // model is returned at once, and a failed repair does not affect the
                        // result.
                        if (modified) {
                            batch.commit();
                        }
                    }
                    source.trySetResult(model);
                    return source.getTask();
                });
    }

    @Override
    public Task<BooksChaptersModel> getSingleChapter(String chapterUid) {
        // Plain lookup by document id through the delegate. A missing chapter is handled however
        // fetchByUid reports it.
        return repository.fetchByUid("singleTypeChapter", "BookChapters", chapterUid, BooksChaptersModel.class);
    }

    /**
     * Parses the link into a Uri, resolves it through ShareLinkRepository, and casts the object it
     * points to into a BooksModel. A resolve failure is passed on to the returned task.
     */
    @Override
    public Task<BooksModel> getBook(String link) {
        return Tasks
                .forResult(null)
                .continueWithTask(task -> {
                    final TaskCompletionSource<BooksModel> source = new TaskCompletionSource<>();
                    ShareLinkRepository.getInstance()
                            .resolveUri(Uri.parse(link))
                            .addOnSuccessListener(shareLink -> {
                                final BooksModel book = (BooksModel)shareLink.LinkToObject();
                                source.trySetResult(book);
                            }).addOnFailureListener(source::trySetException);
                    return source.getTask();
                });
    }

    /**
     * Same flow as getBook, except that the object a link resolves to is cast to
     * BooksChaptersModel. The argument is a share link, not a document id.
     */
    @Override
    public Task<BooksChaptersModel> getChapterById(String link) {
        return Tasks
                .forResult(null)
                .continueWithTask(task -> {
                    final TaskCompletionSource<BooksChaptersModel> source = new TaskCompletionSource<>();
                    ShareLinkRepository.getInstance()
                            .resolveUri(Uri.parse(link))
                            .addOnSuccessListener(shareLink -> {
                                final BooksChaptersModel chapter = (BooksChaptersModel)shareLink.LinkToObject();
                                source.trySetResult(chapter);
                            }).addOnFailureListener(source::trySetException);
                    return source.getTask();
                });
    }

    /**
     * Lists live unpublished normal chapters of one book. Sections are left out by the chapterType
     * filter.
     */
    @Override
    public Task<List<BooksChaptersModel>> draftChapters(final String bookUid, boolean discoveryScope) {
        final Query query = FirebaseFirestore.getInstance().collection("BookChapters")
                .whereEqualTo("mark4Deletion", false)
                .whereEqualTo("publish", false)
                .whereEqualTo("contextUid", bookUid)
                .whereEqualTo("chapterType", BooksChaptersModel.NORMAL_CHAPTER);
        return repository.fetchQueryList(query, "BookChapters", "draftChapterRequest", BooksChaptersModel.class, false)
                .continueWithTask(task -> {
                    //do proper count of the draft chapters and store that into the database
                    final List<BooksChaptersModel> chapters = task.getResult();
                    Preconditions.requireNonNull(chapters);
                    // The cached draftChapter value for this book is compared with the fresh
                    // count. For example, four drafts against a cached 5 rewrites the remote field
                    // to 4 and refreshes the cache. Equal values write nothing.
                    final long currentValue = AppContainer.getInstance().getBooksCacheManager().getLongValue(bookUid, BooksEntity_.draftChapter);
                    if (chapters.size() != currentValue) {
                        final WriteBatch batch = FirebaseFirestore.getInstance().batch();
                        batch.update(FirebaseFirestore.getInstance().collection("Books").document(bookUid), "draftChapter", chapters.size());
                        // The correction commit is not awaited, so the chapters are returned even
                        // if writing the count fails.
                        batch.commit();

                        AppContainer.getInstance().getBooksCacheManager().updateValue(bookUid, new DraftChaptersCache(chapters));
                    }

                    return BaseRepository.completedTask(chapters);
                });
    }

    @Override
    public Task<List<BooksChaptersModel>> fetchPublishedChapters(String contextUid, boolean subscriptionScope, boolean withContent) {
        // Returns published, not deleted chapters of the given book. There is no chapterType
        // filter, so section documents are included too, unlike in draftChapters.
        return Tasks.forResult(null)
                .continueWithTask(task -> {
                    final Query query = FirebaseFirestore.getInstance().collection("BookChapters")
                            .whereEqualTo("mark4Deletion", false)
                            .whereEqualTo("publish", true)
                            .whereEqualTo("contextUid", contextUid);

                    return repository.fetchQueryList(query, "BookChapters", "publishChapterRequest", BooksChaptersModel.class, false);
                });
    }

    @Override
    public Task<List<BooksModel>> historyBooks(int loadItems, boolean subscriptionScope) {
        // fetch the read views, cache them, then resolve each one to its published book
        final Query query = FirebaseFirestore.getInstance().collection("Views")
                .whereEqualTo("contentSource", "Books")
                .whereEqualTo("userUid", Erudire.getCurrentUserId())
                .whereEqualTo("readList", true)
                .orderBy("unixTimestamp", Query.Direction.DESCENDING)
                .limit(loadItems);
        // The read-list views of the current user in the Books source are fetched newest first and
        // limited to loadItems. The later steps resolve them into books.
        final String discoveryKey = BaseRepository.stringifyAll("historyRequest");

        return  repository.fetchQueryList(query, "Views", discoveryKey, UserViewsModel.class, true)
                .continueWithTask(task -> {
                    final TaskCompletionSource<List<UserViewsModel>> source = new TaskCompletionSource<>();

                    // The views are written to the views cache before any book is fetched, and the
                    // chain waits for that write. A cache failure therefore fails the whole call.
                    final List<UserViewsModel> model = task.getResult();
                    Preconditions.requireNonNull(model);
                    AppContainer.getInstance()
                            .getViewsCacheManager()
                            .addCache(model)
                            .addOnSuccessListener(aVoid -> source.setResult(model))
                            .addOnFailureListener(source::trySetException);
                    return source.getTask();
                })
                .continueWithTask(task -> {
                    final List<UserViewsModel> model = task.getResult();
                    Preconditions.requireNonNull(model);
                    if (model.isEmpty())
                        return StringUtils2.emptyResult();

                    // now get the array of tasks to remote fetch the book using the contextUid
                    final List<Task<?>> taskList = new ArrayList<>(model.size());
                    // One getSingleBook call per view, so each one needs a signed-in user and may
                    // also repair counters on the user's own books. whenAllSuccess keeps the
                    // results in the same order as the views.
                    for (UserViewsModel views : model) {
                        taskList.add(getSingleBook(views.getContextUid()));
                    }

                    return Tasks.<BooksModel>whenAllSuccess(taskList);
                })
                .continueWith(task -> {
                    final List<BooksModel> model = task.getResult();
                    Preconditions.requireNonNull(model);
                    final List<BooksModel> allModels = new ArrayList<>();
                    // Books that no longer exist (null) or are no longer published are dropped, so
                    // the result can be shorter than loadItems.
                    for (BooksModel book: model) {
                        if (book != null && book.isPublish())
                            allModels.add(book);
                    }
                    return allModels;
                });
    }

    @Override
    public Task<List<BooksModel>> bookByComment(int loadItems, String userUid, boolean discoveryScope) {
        // Finds the given user's Books views whose nested metadata.comment flag is true, newest
        // first. It then fetches the book of each view that has a contextUid.
        final Query query = FirebaseFirestore.getInstance().collection("Views")
                .whereEqualTo("contentSource", "Books")
                .whereEqualTo("userUid", userUid)
                .whereEqualTo("metadata".concat(".").concat("comment"), true)
                .orderBy("unixTimestamp", Query.Direction.DESCENDING)
                .limit(loadItems);
        final String discoveryKey = BaseRepository.stringifyAll("bookByCommentRequest", userUid);
        return repository.fetchQueryCursor(query, "Views", discoveryKey, true)
                .continueWithTask(task -> {
                    final TaskCompletionSource<List<BooksModel>> source = new TaskCompletionSource<>();
                    final List<DocumentSnapshot> documents = task.getResult();
                    // With no view documents, the result is an empty list instead of a failure.
                    // Views without a contextUid are skipped, not counted.
                    if (documents != null && !documents.isEmpty()) {
                        final List<Task<?>> tasks = new ArrayList<>();
                        for (DocumentSnapshot document : documents) {
                            final String contextUid = document.getString("contextUid");
                            if (contextUid != null) {
                                tasks.add(getSingleBook(contextUid));
                            }
                        }

                        return Tasks.<BooksModel>whenAllSuccess(tasks);
                    }
                    source.trySetResult(new ArrayList<>());
                    return source.getTask();
                });
    }

    @Override
    public Task<List<BooksModel>> suggestedBooks(final int loadItems, final String[] audiences) {
        // Reads up to loadItems habit documents of the current user, most frequent first. For each
        // one it asks recentBooks for one published book, where the habit document's id is used as
        // the author filter. The books are then merged, flagged as suggestions, sorted newest
        // first, and passed through ViewTracker.filterUnviewed.
        return Tasks.forResult(null)
                .continueWithTask(task -> FirebaseFirestore.getInstance().collection(UserUtils.habitsPath(Erudire.getCurrentUserId()))
                        .orderBy("frequency", Query.Direction.DESCENDING)
                        .limit(loadItems)
                        .get())
                .continueWithTask(task -> {
                    final QuerySnapshot snapshot = task.getResult();
                    final List<Task<?>> list = new ArrayList<>();

                    for (DocumentSnapshot document: snapshot.getDocuments()) {
                        final Map<String, Long> map = (Map<String, Long>)document.get(Constant.Habits);
                        if (map == null || map.isEmpty()) {
                            // no habits recorded yet, so no genre filter
                            list.add(recentBooks(
                                    1,
                                    document.getId(),
                                    false, true, "unixTimestamp"));
                            continue;
                        }

                        // A null top category becomes a genre array holding only null, which
                        // buildBooksQuery drops, so this then behaves like the no-habits branch.
                        final String topCategory = UserUtils.getTopCategory(map, "Books");
                        Task<List<BooksModel>> recentTask = recentBooks(
                                1, document.getId(), false,
                                true,
                                "unixTimestamp", topCategory);

                        list.add(recentTask);
                    }
                    // whenAllSuccess keeps the order of the habit documents and fails as a whole
                    // if any single recentBooks call fails.
                    return Tasks.<List<BooksModel>>whenAllSuccess(list);
                })
                .continueWithTask(task -> {
                    final TaskCompletionSource<List<BooksModel>> source = new TaskCompletionSource<>();
                    final List<List<BooksModel>> result = task.getResult();
                    final List<BooksModel> models = new ArrayList<>();

                    for (List<BooksModel> elements: result) {
                        if (elements == null)
                            continue;
                        models.addAll(elements);
                    }

                    // Removal goes through the iterator, so null entries are dropped during the
                    // loop without a ConcurrentModificationException.
                    for (Iterator<BooksModel> iterator = models.iterator(); iterator.hasNext();) {
                        final BooksModel element = iterator.next();
                        if (element == null) {
                            iterator.remove();
                        } else {
                            element.setSuggestion(true);
                        }
                    }

                    // newest first
                    Collections.sort(models, (o1, o2) -> Long.valueOf(o2.getUnixTimestamp()).compareTo(o1.getUnixTimestamp()));
                    source.trySetResult(models);
                    return source.getTask();
                })
                .continueWithTask(task -> ViewTracker.filterUnviewed(task.getResult()));
    }

    @Override
    public void setChapterShareLink(BooksChaptersModel chapter, String note) {
        // Writes the note argument into the chapter's chapterNote field. The commit is not
        // awaited, and because it is an update it fails if the chapter document is missing.
        final WriteBatch batch = FirebaseFirestore.getInstance().batch();
        batch.update(getChapterRef(chapter.getUid()), "chapterNote", note);
        batch.commit();
    }

    /**
     * The rating document id comes from the book uid through RatingModel.getMyRatingUid. A rating
     * of zero or less deletes the rating and its cache entry and adds the local mark
     * "<bookUid>_rated". A positive rating merges a new RatingModel, caches it and removes that
     * mark. The cache and mark change right away, while the remote commit is not awaited.
     */
    @Override
    public void updateBookStatus(int updateType, int rating, BooksModel book) {
        final String ratingUid = RatingModel.getMyRatingUid(book.getUid());

        final WriteBatch batch = FirebaseFirestore.getInstance().batch();
        final DocumentReference ref = FirebaseFirestore.getInstance().collection("Rating").document(ratingUid);

        if (rating <= 0) {
            batch.delete(ref);
            AppContainer.getInstance().getRatingCacheManager().deleteCache(ratingUid);
            AppUtils.addLocalMark(book.getUid() + "_rated");
        }
        else {
            final RatingModel model = new RatingModel(updateType, rating, book);
            batch.set(ref, model, SetOptions.merge());
            AppContainer.getInstance().getRatingCacheManager().addCache(model);
            AppUtils.removeLocalMark(book.getUid() + "_rated");
        }

        batch.commit();
    }

    @Override
    public Task<Void> publishBook(BooksModel book) {
        // New content is written as a merged copy, so fields the copy leaves unset do not wipe
        // existing values. Existing books get one update per listed field, which requires the
        // document to exist and leaves counters and other fields alone.
        final WriteBatch batch = FirebaseFirestore.getInstance().batch();
        if (book.isNewContent()) {
            final BooksModel externalModel = new BooksModel.Book();
            externalModel.copy(book);

            if (TextUtils.isEmpty(externalModel.getUid()))
                externalModel.setUid(FirebaseFirestore.getInstance().collection("Books").document().getId());
            final DocumentReference ref = FirebaseFirestore.getInstance()
                    .collection("Books").document(externalModel.getUid());
            batch.set(ref, externalModel, SetOptions.merge());
        }
        else {
            batch.update(getBookRef(book.getUid()), "title", book.getTitle());
            batch.update(getBookRef(book.getUid()), "summary", book.getSummary());
            batch.update(getBookRef(book.getUid()), "coverImage", book.getCoverImage());
            batch.update(getBookRef(book.getUid()), "featuredImage", book.getFeaturedImage());
            batch.update(getBookRef(book.getUid()), "genre", book.getGenre());
            batch.update(getBookRef(book.getUid()), Constant.Type, book.getType());
            batch.update(getBookRef(book.getUid()), "audience", book.getAudience());
            batch.update(getBookRef(book.getUid()), "pbcEnabled", book.isPbcEnabled());
            batch.update(getBookRef(book.getUid()), "updateAt", book.getUpdateAt());
            batch.update(getBookRef(book.getUid()), Constant.AdultContent, book.isAdultContent());
            batch.update(getBookRef(book.getUid()), "authorMessage", book.getAuthorMessage());
            batch.update(getBookRef(book.getUid()), "tags", book.getTags());
            batch.update(getBookRef(book.getUid()), "status", book.getStatus());
            batch.update(getBookRef(book.getUid()), "color", book.getColor());
            batch.update(getBookRef(book.getUid()), "publish", book.isPublish());
            batch.update(getBookRef(book.getUid()), "lastSyncTime", book.getLastSyncTime());
        }

        return batch.commit();
    }

    /**
     * Reads the cached chapter entity first. An existing chapter goes to saveChapterToRemote with
     * that entity, which may be null when writeAll is true. A new chapter has its media uploaded
     * and is then written as a published section. No book or section counter changes on that path.
     */
    @Override
    public Task<Void> saveChapterModel(final BooksChaptersModel chapter, boolean newChapter, boolean writeAll) {
        final BookChaptersEntity entity = AppContainer.getInstance()
                .getChaptersCacheManager()
                .getCacheData(chapter.getUid());
        if (!newChapter) {
            return saveChapterToRemote(entity, chapter, writeAll);
        }
        return Tasks.forResult(null)
                .continueWithTask(task1 -> uploadContentMedia(chapter))
                .continueWithTask(task1 -> {
                    final BooksChaptersModel model = task1.getResult();
                    Preconditions.requireNonNull(model);

                    // a new chapter here is written as a published section
                    final WriteBatch batch = FirebaseFirestore.getInstance().batch();

                    model.setSection(true);
                    model.setPublish(true);

                    if (TextUtils.isEmpty(model.getUid()))
                        model.setUid(FirebaseFirestore.getInstance().collection("BookChapters").document().getId());
                    // A section's sectionUid points to its own uid, so the new document is its own
                    // section.
                    model.setSectionUid(model.getUid());

                    if (writeAll) {
                        final BooksChaptersModel.Chapter savable = new BooksChaptersModel.Chapter();
                        savable.copy(model);
                        batch.set(getChapterRef(savable.getUid()), savable, SetOptions.merge());
                    } else {
                        // writeChapterFields uses update, which fails on a document that does not
                        // exist yet. With writeAll false, the chapter id must therefore already
                        // exist in Firestore.
                        writeChapterFields(model, batch);
                    }
                    return batch.commit();
                });
    }

    @Override
    public Task<Void> publishChapterList(List<BooksChaptersModel> chapters) {
        // An empty list finishes at once. A single chapter goes through saveChapterToRemote, and
        // its writeAll flag comes from isNewContent.
        if (chapters.isEmpty()) {
            // no operation
            return BaseRepository.completedTask(null);
        } else if (chapters.size() == 1) {
            // safe to save chapters individually
            final BooksChaptersModel model = chapters.get(0);
            final BookChaptersEntity entity = AppContainer.getInstance()
                    .getChaptersCacheManager()
                    .getCacheData(model.getUid());
            return saveChapterToRemote(entity, model, model.isNewContent());
        }

        final int count = chapters.size();
        final DocumentReference bookRef = BaseFirestoreModel.getRef(chapters.get(0).getContextUid(), "Books");

        final BatchWriteHelper helper = new BatchWriteHelper();
        final List<Task<?>> tasks = new ArrayList<>();

        // One date is taken before the loop, so every chapter published in this call gets the same
        // publishDate.
        final Date publishDate = DateUtils.currentDate();
        final Map<String, Long> map = new HashMap<>();
        for (BooksChaptersModel chapter: chapters) {
            final String sectionUid = chapter.getSectionUid();
            helper.set(chapter.getRef(), "publish", true);
            helper.set(chapter.getRef(), "order", chapter.getOrder());
            helper.set(chapter.getRef(), "publishDate", publishDate);
            // The path "metadata." plus Constant.Batch addresses a key inside the nested metadata
            // map. Each chapter in the call is marked as part of a batch.
            helper.set(chapter.getRef(), StringUtils2.startPath("metadata.").append(Constant.Batch).toString(), true);

            final long currentCount;
            // The map counts chapters per section. For example, chapters in sections A, A and B
            // give {A: 2, B: 1}. A missing key starts from 0.
            if (map.get(sectionUid) == null) {
                currentCount = 0;
            } else {
                final Long storedCount = map.get(sectionUid);
                Preconditions.requireNonNull(storedCount);
                currentCount = storedCount;
            }
            map.put(sectionUid, currentCount + 1);
        }

        // The chapter that StringUtils2.elementAt returns for index 1 also gets the last-entry
        // flag and the total count of chapters in this call.
        final BooksChaptersModel model = StringUtils2.elementAt(chapters, 1);
        helper.set(model.getRef(), StringUtils2.startPath("metadata.").append(Constant.Batch_Last_Entry).toString(), true);
        helper.set(model.getRef(), StringUtils2.startPath("metadata.").append(Constant.BatchCount).toString(), count);

        // The book counter and each section counter are changed by their own transactions. These
        // run separately from the helper commit that changes the chapters, and none of them waits
        // for another.
        tasks.add(FirebaseFirestore.getInstance().runTransaction(new BookChapterCountUpdate(bookRef, count)));
        for (String key: map.keySet()) {
            final Long chapterCount = map.get(key);
            Preconditions.requireNonNull(chapterCount);
            final DocumentReference sectionRef = BaseFirestoreModel.getRef(key, "BookChapters");

            tasks.add(FirebaseFirestore.getInstance().runTransaction(new ChapterCountUpdate(sectionRef, chapterCount)));
        }
        tasks.add(helper.commit());

        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        // The returned task succeeds only when every transaction and the chapter commit have
        // succeeded, and it fails with the first error.
        Tasks.whenAllSuccess(tasks)
                .addOnSuccessListener(o -> source.trySetResult(null))
                .addOnFailureListener(source::trySetException);
        return source.getTask();
    }

    /**
     * Uploads the chapter's local media, then writes the chapter and adjusts the book and
     * section counters.
     *
     * @param entity   The cached chapter, required when not writing all fields
     * @param chapter  The chapter model to be uploaded
     * @param writeAll Whether to write the whole chapter instead of its editable fields
     * @return Task encapsulating status of upload operation
     */
    public final Task<Void> saveChapterToRemote(BookChaptersEntity entity, BooksChaptersModel chapter, boolean writeAll) {
        return Tasks.forResult(null)
                .continueWithTask(task -> uploadContentMedia(chapter))
                .continueWithTask(task -> {
                    // The model returned by the upload step is the same chapter object with local
                    // URLs replaced, so later writes store the remote URLs.
                    final BooksChaptersModel model = task.getResult();
                    Preconditions.requireNonNull(model);
                    if (model.getSectionUid() == null) {
                        // fall back to the book's default section
                        model.setSectionUid(BookUtils.defaultSectionKey(model.getContextUid()));
                    }

                    final DocumentReference chapterRef = getChapterRef(model.getUid());
                    final DocumentReference bookRef = getBookRef(model.getContextUid());
                    // Section documents are stored in BookChapters, so the section reference comes
                    // from getChapterRef with the section uid.
                    final DocumentReference sectionRef = getChapterRef(model.getSectionUid());

                    final WriteBatch batch = FirebaseFirestore.getInstance().batch();
                    // Writing all fields is treated as adding the chapter. For example, a
                    // published chapter raises the book's chapters and the section's published
                    // count by 1 each, while a draft raises both draft counters.
                    if (writeAll) {
                        //save all fields outright, no logical check required
                        BooksChaptersModel.Chapter savable = new BooksChaptersModel.Chapter();
                        savable.copy(model);
                        batch.set(chapterRef, savable, SetOptions.merge());

                        if (savable.isPublish()) {
                            batch.update(bookRef, "chapters", FieldValue.increment(1L));
                            batch.update(sectionRef, Constant.SectionPublishCount, FieldValue.increment(1L));
                        } else {
                            batch.update(bookRef, "draftChapter", FieldValue.increment(1L));
                            batch.update(sectionRef, Constant.SectionDraftCount, FieldValue.increment(1L));
                        }
                    } else {
                        // Without writeAll, the cached entity holds the previous publish state, so
                        // a null entity fails the precondition instead of guessing.
                        Preconditions.requireNonNullMessage(entity, "entity must not be null here");
                        // a draft becoming published moves one count from draft to published
                        if (!entity.isPublish() && model.isPublish()) {
                            batch.update(bookRef, "chapters", FieldValue.increment(1L));
                            batch.update(bookRef, "draftChapter", FieldValue.increment(-1L));

                            batch.update(sectionRef, Constant.SectionPublishCount, FieldValue.increment(1L));
                            batch.update(sectionRef, Constant.SectionDraftCount, FieldValue.increment(-1L));

                            // publishDate is set only on that change, so saving an already
                            // published chapter keeps its first publish date.
                            batch.update(chapterRef, "publishDate", DateUtils.currentDate());
                        }
                        // The field updates join the counter updates in the same batch, so the
                        // counters and the chapter commit together or not at all.
                        writeChapterFields(model, batch);
                    }

                    return batch.commit();
                });
    }
    
    /**
     * Empty content returns the chapter unchanged at once, without looking at the thumbnail.
     * Otherwise every local media source is uploaded and then replaced in the content with its
     * remote URL.
     */
    public final Task<BooksChaptersModel> uploadContentMedia(BooksChaptersModel chapter) {
        if (TextUtils.isEmpty(chapter.getContent()))
            return BaseRepository.completedTask(chapter);

        return Tasks
                .forResult(null)
                .continueWithTask(task -> {
                    final TaskCompletionSource<BooksChaptersModel> source = new TaskCompletionSource<>();
                    final List<Task<Map<String, Object>>> uploadItems = new ArrayList<>();

                    //analyze the content and upload any local file that is present
                    final List<ContentTagParser.ContentMedia> media = ContentTagParser.INSTANCE.parseMediaItems(chapter.getContent());
                    for (ContentTagParser.ContentMedia tag: media) {
                        // Only tags whose mediaType is 1 are uploaded. Tags already pointing to a
                        // remote source are skipped as well.
                        if (tag.mediaType != 1)
                            continue;

                        final String sourceUrl = tag.url;
                        if (!BindingAdapters.isLocalSource(sourceUrl))
                            continue;

                        //file is being rendered from the local storage, so save to remote
                        final Uri sourceUri = Uri.parse(sourceUrl);
                        final String targetUid = tag.id;

                        // Each image is stored under
                        // Users/<userUid>/Books/<bookUid>/chapters/<chapterUid>/medias/images/<tag
                        // id>.png. The tag is passed along with the upload.
                        uploadItems.add(BindingAdapters.uploadFile(sourceUri,
                                StringUtils2.startPath("Users/").append(chapter.getUserUid()).append("/Books/")
                                        .append(chapter.getContextUid()).append("/chapters/").append(chapter.getUid())
                                        .append("/medias/images/").append(targetUid).append(".png").toString(), tag));
                    }

                    // upload a local thumbnail too
                    if (chapter.getThumbnail() != null && BindingAdapters.isLocalSource(chapter.getThumbnail())) {
                        // The thumbnail uses the fixed name thumbnail.png in the same folder and
                        // no tag, so a new local thumbnail overwrites the earlier one.
                        uploadItems.add(BindingAdapters.uploadFile(
                                Uri.parse(chapter.getThumbnail()),
                                StringUtils2.startPath("Users/").append(chapter.getUserUid()).append("/Books/")
                                        .append(chapter.getContextUid()).append("/chapters/").append(chapter.getUid())
                                        .append("/medias/images/thumbnail.png").toString(), null));
                    }

                    if (!uploadItems.isEmpty()) {
                        // Each upload result is a map holding the local Uri under Constant.OldUrl
                        // and the remote Uri under Constant.NewUrl. Entries missing either one are
                        // skipped. Any failed upload fails the whole step, and no replacement is
                        // made.
                        Tasks.<Map<String, Object>>whenAllSuccess(uploadItems)
                                .addOnSuccessListener(urls -> {
                                    String chapterText = chapter.getContent();
                                    for (Map<String, Object> mediaUrl: urls) {
                                        final Uri oldUrl = (Uri) mediaUrl.get(Constant.OldUrl);
                                        final Uri newUrl = (Uri) mediaUrl.get(Constant.NewUrl);
                                        if (oldUrl == null || newUrl == null)
                                            continue;

                                        final String sourceUrl = oldUrl.toString();
                                        final String cloudUrl = newUrl.toString();
                                        if (chapter.getThumbnail() != null && chapter.getThumbnail().equals(sourceUrl))
                                            chapter.setThumbnail(cloudUrl);

                                        // replace swaps every occurrence of the local URL, so the
                                        // same image used twice in the content gets the remote URL
                                        // in both places.
                                        if (chapterText.contains(sourceUrl)) {
                                            chapterText = chapterText.replace(sourceUrl, cloudUrl);
                                        }
                                    }

                                    // The chapter passed in is changed in place, so the caller's
                                    // object also ends up with the remote URLs.
                                    chapter.setContent(chapterText);

                                    // keep the cached chapter in sync with the uploaded urls
                                    AppContainer.getInstance()
                                            .getChaptersCacheManager()
                                            .updateValue(chapter.getUid(), new ChapterModelCache(chapter));
                                    source.trySetResult(chapter);
                                }).addOnFailureListener(source::trySetException);
                    }
                    else {
                        // With nothing local to upload, the chapter is returned unchanged and the
                        // cache is not touched.
                        source.trySetResult(chapter);
                    }
                    return source.getTask();
                });
    }

    /**
     * Queues one update per editable field on the chapter document and returns the same batch
     * without committing it. sectionUid, publishDate and counters are not written here, and the
     * updates need the document to exist.
     */
    public final WriteBatch writeChapterFields(BooksChaptersModel chapter, WriteBatch batch) {
        final DocumentReference ref = getChapterRef(chapter.getUid());

        batch.update(ref, "content", chapter.getContent());
        batch.update(ref, "description", chapter.getDescription());
        batch.update(ref, "title", chapter.getTitle());
        batch.update(ref, "order", chapter.getOrder());
        batch.update(ref, "contentPanelCount", chapter.getContentPanelCount());
        batch.update(ref, "updateAt", chapter.getUpdateAt());
        batch.update(ref, "contentUpdateAt", chapter.getContentUpdateAt());
        batch.update(ref, "shareLink", chapter.getShareLink());
        batch.update(ref, "chapterNote", chapter.getChapterNote());
        batch.update(ref, "contentWordCount", chapter.getContentWordCount());
        batch.update(ref, "publish", chapter.isPublish());
        batch.update(ref, Constant.MinRead, chapter.getMinRead());
        batch.update(ref, "thumbnail", chapter.getThumbnail());
        batch.update(ref, Constant.Narrator, chapter.getNarrator());
        return batch;
    }

    @Override
    public Task<Void> saveChapter(BooksChaptersModel chapter) {
        // The book counter that matches the chapter's publish state goes up by 1, and
        // mark4Deletion is cleared in the same batch. After the commit, setChapterSection is
        // called with force true and the chapter's own sectionUid. For a normal chapter this
        // computes a new order and adds it to that section's counter without decrementing any
        // source section.
        final DocumentReference bookRef = BaseFirestoreModel.getRef(chapter.getContextUid(), "Books");
        final WriteBatch batch = FirebaseFirestore.getInstance().batch();

        if (chapter.isPublish()) {
            batch.update(bookRef, "chapters", FieldValue.increment(1L));
        } else {
            batch.update(bookRef, "draftChapter", FieldValue.increment(1L));
        }

        batch.update(chapter.getRef(), "publish", chapter.isSection());
        batch.update(chapter.getRef(), "mark4Deletion", false);
        return Tasks.forResult(null)
                .continueWithTask(task -> batch.commit())
                .continueWithTask(task -> setChapterSection(chapter, chapter.getSectionUid(), true));
    }

    @Override
    public Task<Void> setChapterPublish(BooksChaptersModel chapter, boolean newContent) {
        // Sections return at once. An existing chapter already in the default section also returns
        // at once. With newContent true the order is 0 and only the current section's counter is
        // decremented.
        final String sectionUid = chapter.getSectionUid();
        final String sectionKey = BookUtils.defaultSectionKey(chapter.getContextUid());

        if (chapter.isSection() || (!newContent && sectionUid.equals(sectionKey)))
            return BaseRepository.completedTask(null);

        return Tasks.forResult(null)
                .continueWithTask(task -> {
                    if (newContent)
                        return BaseRepository.completedTask(0L);
                    // For an existing chapter, its new order is looked up in the default section.
                    // For example, a published chapter in section S ends with S's published count
                    // down by 1, the default section's count up by 1, and sectionUid set to the
                    // default key.
                    return repository.getChapterOrder(chapter.getContextUid(), sectionKey, chapter.getUid(), chapter.isPublish());
                })
                .continueWithTask(task -> {
                    // A null order from the lookup is treated as 0, so the chapter is placed first
                    // rather than failing.
                    final long chapterOrder = task.getResult() == null ? 0 : task.getResult();
                    final DocumentReference sectionRef = BaseFirestoreModel.getRef(sectionUid, "BookChapters");

                    final WriteBatch batch = FirebaseFirestore.getInstance().batch();
                    if (chapter.isPublish()) {
                        batch.update(sectionRef, Constant.SectionPublishCount, FieldValue.increment(-1L));
                    } else {
                        batch.update(sectionRef, Constant.SectionDraftCount, FieldValue.increment(-1L));
                    }

                    if (!newContent) {
                        // move the chapter to the book's default section
                        final DocumentReference defaultSection = BaseFirestoreModel.getRef(sectionKey, "BookChapters");
                        batch.update(chapter.getRef(), "sectionUid", sectionKey);
                        batch.update(chapter.getRef(), "order", chapterOrder);

                        if (chapter.isPublish()) {
                            batch.update(defaultSection, Constant.SectionPublishCount, FieldValue.increment(1L));
                        } else {
                            batch.update(defaultSection, Constant.SectionDraftCount, FieldValue.increment(1L));
                        }
                        // The cached order is updated before the batch commits, so the cache can
                        // show the move even if the commit later fails.
                        AppContainer.getInstance().getChaptersCacheManager()
                                .updateValue(chapter.getUid(), new ChapterOrderCache(chapterOrder));
                    }

                    return batch.commit();
                });
    }

    @Override
    public Task<Long> getLatestChapterOrder(String key, String view) {
        // Delegates to RepositoryHelper.countBooks with this repository, the key and the view.
        return RepositoryHelper.countBooks(this, key, view);
    }

    @Override
    public Task<Long> getChapterOrder(String key, String sectionUid, String bookUid, boolean publish) {
        // Delegates to RepositoryHelper.countChapters with this repository and the given key,
        // section, book and publish flag.
        return RepositoryHelper.countChapters(this, key, sectionUid, bookUid, publish);
    }

    @Override
    public Task<Void> setChapterSection(BooksChaptersModel chapter, String sectionUid, boolean force) {
        // Sections are never moved. Without force, a chapter already in the target section returns
        // at once. With force, the move is written even for the same section, and no source
        // counter is decremented, which suits a chapter not yet counted in any section.
        if (chapter.isSection() || (!force && chapter.getSectionUid().equals(sectionUid)))
            return BaseRepository.completedTask(null);

        return Tasks
                .forResult(null)
                .continueWithTask(task -> {
                    return repository.getChapterOrder(
                            chapter.getContextUid(),
                            sectionUid, chapter.getUid(),
                            chapter.isPublish()
                    );
                })
                .continueWithTask(task -> {
                    // The new order comes from the delegate for the target section, with null
                    // treated as 0. The counter updates pick the published or draft field from the
                    // chapter's current publish state.
                    final long chapterOrder = task.getResult() == null ? 0 : task.getResult();
                    final WriteBatch batch = FirebaseFirestore.getInstance().batch();

                    if (!force) {
                        final DocumentReference fromSection = BaseFirestoreModel.getRef(
                                chapter.getSectionUid(), "BookChapters");
                        if (chapter.isPublish()) {
                            batch.update(fromSection, Constant.SectionPublishCount, FieldValue.increment(-1L));
                        } else {
                            batch.update(fromSection, Constant.SectionDraftCount, FieldValue.increment(-1L));
                        }
                    }

                    final DocumentReference toSection = BaseFirestoreModel.getRef(sectionUid, "BookChapters");
                    batch.update(chapter.getRef(), "sectionUid", sectionUid);
                    batch.update(chapter.getRef(), "order", chapterOrder);

                    if (chapter.isPublish()) {
                        batch.update(toSection, Constant.SectionPublishCount, FieldValue.increment(1L));
                    } else {
                        batch.update(toSection, Constant.SectionDraftCount, FieldValue.increment(1L));
                    }
                    // The cached order is updated before the commit finishes. It is not rolled
                    // back if the batch fails.
                    AppContainer.getInstance().getChaptersCacheManager().updateValue(
                            chapter.getUid(), new SectionOrderCache(chapterOrder));
                    return batch.commit();
                });
    }

    @Override
    public Task<Void> dispatchRequest(String key, String sectionUid, String userUid, boolean type, String... chapterId) {
        // Delegates the move to RepositoryHelper.moveChapters with this repository and passes
        // every argument on unchanged.
        return RepositoryHelper.moveChapters(this, key, sectionUid, userUid, type, chapterId);
    }

    @Override
    public Task<Void> refreshBookCache(String key) {
        // Delegates to RepositoryHelper.removeBook with this repository and the key.
        return RepositoryHelper.removeBook(this, key);
    }

    @Override
    public Task<Void> createBook(String descriptor) {
        // Delegates to RepositoryHelper.deleteBooks with this repository and the descriptor.
        return RepositoryHelper.deleteBooks(this, descriptor);
    }

    @Override
    public Task<Void> setBookPublishState(BooksModel book, boolean publish, int status) {
        // Writes publish and status in one batch. When publishing, it keeps an existing
        // publishDate and otherwise uses the current date. Unpublishing leaves publishDate as it
        // was.
        final WriteBatch batch = FirebaseFirestore.getInstance().batch();
        batch.update(getBookRef(book.getUid()), "publish", publish);
        batch.update(getBookRef(book.getUid()), "status", status);
        if (publish) {
            batch.update(getBookRef(book.getUid()), "publishDate",
                    book.getPublishDate() == null ? DateUtils.currentDate() : book.getPublishDate());
        }
        return batch.commit();
    }
}

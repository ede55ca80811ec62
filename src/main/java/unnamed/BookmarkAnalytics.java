/*
 * Reads, caches and deletes a user's highlights of books and insights, using the highlights cache
 * manager from AppContainer in front of Firestore. getHighlights and getPagedHighlights hand a
 * RemoteSource to the BaseRepository fetch helpers. Its callbacks read the cache, fetch remotely,
 * save, clear and prefetch related chapters, books, insights and users, and the result is then
 * re-timed and sorted newest first. fetchContextModels chains these steps to load the books or
 * insights a user has highlighted, with their highlights and chapters cached. Deleting a highlight
 * removes it from Firestore and the cache, after which updateFirstHighlight tries to keep a
 * highlight flagged as first for that context, using a VoteLockStore key to skip repeated checks.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.bookmarks.local.HighlightEntity;
import com.evrovan.erudirereader.model.bookmarks.local.HighlightEntity_;
import com.evrovan.erudirereader.model.bookmarks.remote.Highlight;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.WriteBatch;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Both HighlightSource methods delegate to the public fetchers below, and the static helpers each
 * work on a fresh instance from create(), since cached data is reached through AppContainer rather
 * than through fields of this class.
 */
public class BookmarkAnalytics extends BaseRepository implements HighlightSource {

    /**
     * remoteSource backs the getLocal callbacks (loadHighlights and its pageLoader over the
     * cache), and localSource backs getRemote; both are handed this repository.
     */
    public RemoteHighlightSource remoteSource = new RemoteHighlightSource(this);
    public HighlightFetcher localSource = new HighlightFetcher(this);
    /**
     * Created on first use by getChapterStore and then reused.
     */
    public BooksRepositoryImpl chapterStore;
    /**
     * Created on first need inside fetchContextModels and prefetchRelated, so it stays null until
     * an Insights highlight is handled.
     */
    public InsightRepository insightStore;

    public final BooksRepositoryImpl getChapterStore() {
        if (chapterStore == null) {
            chapterStore = BooksRepositoryImpl.create();
        }
        return chapterStore;
    }

    public BookmarkAnalytics(Erudire context) {
        super(context);
    }

    /** HighlightSource: the highlights of a content source (cache first, then Firestore). */
    @Override
    public Task<List<Highlight>> fetchHighlights(String contentType, String contentUid, String userUid, boolean firstHighlight) {
        return getHighlights(contentType, contentUid, userUid, firstHighlight);
    }

    /** HighlightSource: the newest highlights of a content source, a page of {@code limit}. */
    @Override
    public Task fetchRecentHighlights(int limit, String contentType, String uid, boolean firstHighlight) {
        // The page order is fixed to descending on this path.
        return getPagedHighlights(limit, true, contentType, uid, firstHighlight);
    }

    public static BookmarkAnalytics create() {
        return new BookmarkAnalytics(Erudire.getInstance());
    }

    /** Loads the user's highlights of a book into the cache (a book downloaded for offline reading keeps them). */
    public static Task<List<Highlight>> trackBookmark(BooksModel book, String userUid) {
        // The book's collection name serves as the content type and its uid as the content uid;
        // firstHighlight false asks for every highlight, not just the first.
        return create().getHighlights(book.getCollection(), book.getUid(), userUid, false);
    }

    /** Deletes a bookmark the user removed from the bookmarks sheet (see deleteHighlight). */
    public static void track(Highlight highlight) {
        deleteHighlight(highlight);
    }

    /**
     * Deletes the document, drops the cached copy, lets updateFirstHighlight (canRetry true, no
     * timestamp bump) promote another highlight to first if needed, and posts the highlight on the
     * default EventBus for subscribers.
     */
    public static void deleteHighlight(Highlight highlight) {
        WriteBatch batch = FirebaseFirestore.getInstance().batch();
        batch.delete(highlight.getHighlightRef());
        // The commit is not awaited, so the result of the remote delete is not reported to the
        // caller.
        batch.commit();
        // Removing the cache entry before updateFirstHighlight keeps the deleted highlight out of
        // the cache queries that look up the first highlight and its replacement.
        AppContainer.getInstance().getHighlightsCacheManager().deleteCache(highlight.getUid());
        updateFirstHighlight(highlight, true, false);
        EventBus.getDefault().post(highlight);
    }

    /**
     * Fetches the user's highlights of the model through getHighlights, then removes exactly those
     * entries from the cache; the returned task resolves with null after removal or fails with the
     * fetch error.
     */
    public static Task<Void> deleteModel(BaseFirestoreModel model, String uid) {
        TaskCompletionSource<Void> setting = new TaskCompletionSource<>();
        create().getHighlights(model.getCollection(), model.getUid(), uid, false)
                .addOnSuccessListener(highlights -> {
                    AppContainer.getInstance().getHighlightsCacheManager().removeModels(highlights);
                    setting.trySetResult(null);
                })
                .addOnFailureListener(setting::trySetException);
        return setting.getTask();
    }

    /**
     * Returns the highlights of one content item for a user through fetchList, with the callbacks
     * below, sorted newest first; firstHighlight is forwarded to every loader, to the cache name
     * and to the clear step.
     */
    public Task<List<Highlight>> getHighlights(String contentType, String contentUid, String userUid, boolean firstHighlight) {
        String cacheName = BaseRepository.stringifyAll(contentType, "Highlights", userUid, String.valueOf(firstHighlight));
        return fetchList(FetchRequest.ofSourceDeletable(cacheName, false, new RemoteSource<Highlight>() {
            @Override
            public Task<List<Highlight>> getLocal() {
                // Cache read, served by remoteSource.
                return remoteSource.loadHighlights(contentType, contentUid, userUid, firstHighlight);
            }

            @Override
            public Task<List<Highlight>> getRemote() {
                // Network read, served by localSource.
                return localSource.fetchHighlights(contentType, contentUid, userUid, firstHighlight);
            }

            @Override
            public Task<Void> saveLocal(List<Highlight> local) {
                return AppContainer.getInstance().getHighlightsCacheManager().addCache(local);
            }

            @Override
            public Task<Void> clearLocal() {
                // deleteHighlights matches contentUid against the contextUid column, so only this
                // item's cached highlights of this user and type are cleared.
                return deleteHighlights(firstHighlight, contentType, userUid, contentUid);
            }

            @Override
            public Task<?> prepare(List<Highlight> items) {
                // false means only highlight authors and context owners are prefetched, not
                // chapters, books or insights.
                return BookmarkAnalytics.this.prefetchRelated(items, false);
            }
        })).continueWith(task -> {
            // getResult rethrows a failure of the fetch, so a failed load makes the returned task
            // fail instead of returning a list.
            List<Highlight> highlights = task.getResult();
            Preconditions.checkNotNull(highlights);
            // updateFirstHighlight overwrites a first highlight's unixTimestamp with the current
            // time, so in a full list that value is recomputed from getTimestamp, letting the
            // highlight sort by its own time rather than by the last bump.
            if (!firstHighlight) {
                for (Highlight highlight : highlights) {
                    if (highlight.isFirstHighlight()) {
                        highlight.setUnixTimestamp(DateUtils.toUnixSeconds(highlight.getTimestamp()));
                    }
                }
            }
            // Comparing o2 to o1 sorts descending: unixTimestamp 300 comes before 100.
            Collections.sort(highlights, (o1, o2) -> Long.compare(o2.getUnixTimestamp(), o1.getUnixTimestamp()));
            return highlights;
        });
    }

    /**
     * Loads the books (for "Books") or insights on which the user uid made highlights, paged by
     * maxResults in the given order, in five chained steps: page the first highlights, load each
     * one's context model, cache all highlights of each model, cache the chapters they cover, and
     * drop null models. Any other content type yields an empty list, because step two adds tasks
     * only for BookChapters and Insights.
     */
    @SuppressWarnings("unchecked")
    public <M extends BaseFirestoreModel> Task<List<M>> fetchContextModels(String contentType, final String uid, int maxResults, boolean descending) {
        // "Books" is queried as "BookChapters" in every later step; "Insights" passes through
        // unchanged.
        final String contextCollection = contentType.equals("Books") ? "BookChapters" : contentType;
        //first fetch the highlights
        Task<List<Highlight>> highlightsTask = Tasks.forResult(null).continueWithTask(task -> getPagedHighlights(maxResults, descending, contextCollection, uid, true));

        //and their associated individual models
        Task<List<M>> modelsTask = highlightsTask.continueWithTask(task -> {
            // A failed page fetch makes getResult throw here, failing the whole chain.
            List<Highlight> highlights = task.getResult();
            Preconditions.checkNotNull(highlights);
            List<Task<M>> tasks = new ArrayList<>();
            for (Highlight highlight : highlights) {
                // Null entries in the page are skipped and produce no model task.
                if (highlight != null) {
                    if (contextCollection.equals("BookChapters")) {
                        tasks.add((Task<M>) getChapterStore().getSingleBook(highlight.getContextUid()));
                    } else if (contextCollection.equals("Insights")) {
                        if (insightStore == null) {
                            insightStore = InsightRepository.create();
                        }
                        tasks.add((Task<M>) insightStore.getInsight(highlight.getContextUid()));
                    }
                }
            }
            // whenAllSuccess fails if any single model load fails, and otherwise keeps the results
            // in task order.
            return Tasks.whenAllSuccess(tasks);
        });
        //And with each of the models fetch ALL of their highlights
        Task<List<M>> deepModelsTask = modelsTask.continueWithTask(task -> {
            List<M> models = task.getResult();
            Preconditions.checkNotNull(models);
            final List<Task<List<Highlight>>> highlightTasks = new ArrayList<>();
            for (M model : models) {
                // These lists are fetched only so that they are cached; the step then resolves
                // with the same models it received.
                highlightTasks.add(getHighlights(contextCollection, model.getUid(), uid, false));
            }
            final TaskCompletionSource<List<M>> source = new TaskCompletionSource<>();
            Tasks.whenAllSuccess(highlightTasks)
                    .addOnSuccessListener(aVoid -> source.trySetResult(models))
                    .addOnFailureListener(source::trySetException);
            return source.getTask();
        });
        Task<List<M>> extraFetchEnsure = deepModelsTask.continueWithTask(task -> {
            // Insights skip the chapter step, and the models pass through unchanged.
            if (contentType.equals("Insights")) {
                //nothing extra to do
                return task;
            }

            List<M> models = task.getResult();
            Preconditions.checkNotNull(models);
            final List<Task<?>> bookTasks = new ArrayList<>();
            final TaskCompletionSource<List<M>> source = new TaskCompletionSource<>();
            // Used as a set, so each chapter is fetched once: two highlights in chapter c1 yield a
            // single getSingleChapter(c1).
            final HashMap<String, Boolean> chapterUids = new HashMap<>();
            for (M model : models) {
                // Reads the cache that the previous step filled, so this step must run after it;
                // it collects the contentUid of every cached highlight of this model by the user.
                List<HighlightEntity> highlights = AppContainer.getInstance().getHighlightsCacheManager().getCache(AppContainer.getInstance().getHighlightsCacheManager().getQueryBuilder()
                        .equal(HighlightEntity_.contextUid, model.getUid())
                        .and().equal(HighlightEntity_.userUid, uid));
                for (HighlightEntity entity : highlights) {
                    chapterUids.put(entity.getContentUid(), true);
                }
            }

            BooksRepositoryImpl bookStore = BooksRepositoryImpl.create();
            for (Map.Entry<String, Boolean> entry : chapterUids.entrySet()) {
                bookTasks.add(bookStore.getSingleChapter(entry.getKey()));
            }
            Tasks.whenAllSuccess(bookTasks)
                    .addOnSuccessListener(aVoid -> source.trySetResult(models))
                    .addOnFailureListener(source::trySetException);

            return source.getTask();
        }).continueWithTask(task -> {
            List<M> models = task.getResult();
            Preconditions.checkNotNull(models);
            final TaskCompletionSource<List<M>> source = new TaskCompletionSource<>();
            // drop models that could not be loaded
            Iterator<M> iterator = models.iterator();
            while(iterator.hasNext()) {
                M model = iterator.next();
                // Removing through the iterator edits the list in place and avoids the
                // ConcurrentModificationException that removal inside a for-each loop would raise.
                if (model == null) {
                    iterator.remove();
                }
            }
            source.trySetResult(models);
            return source.getTask();
        });

        return extraFetchEnsure;
    }

    /**
     * Maintains the first-highlight flag for the highlight's context and the current user. With
     * canRetry false, a highlight becomes first if none exists; otherwise, when updateTimestamp is
     * true, the existing first highlight gets the current time. With canRetry true, if no first
     * highlight remains, the earliest cached highlight of the same content is promoted. Failures
     * of the lookup are ignored.
     */
    public static void updateFirstHighlight(Highlight highlight, boolean canRetry, boolean updateTimestamp) {
        // The key is per context uid; once it is in VoteLockStore, later calls with canRetry false
        // return at this check without querying.
        String checkFirstHighlightForKey = "checkFirstHighlightFor".concat(highlight.getContextUid());
        Object highlightLoadedCache = VoteLockStore.getInstance().get(checkFirstHighlightForKey);
        if (highlightLoadedCache != null && !canRetry) {
            return;
        }
        // A retry clears the key so that the check runs again, and a promotion below adds it back.
        if (canRetry) {
            VoteLockStore.getInstance().remove(checkFirstHighlightForKey);
        }

        String mContextUid = highlight.getContextUid();
        String mContentType = highlight.getContentSource();
        // A cached first highlight for this user, context and source spares the Firestore query
        // below.
        HighlightEntity firstEntity = AppContainer.getInstance().getHighlightsCacheManager().getCacheData(AppContainer.getInstance().getHighlightsCacheManager().getQueryBuilder()
                .equal(HighlightEntity_.firstHighlight, true)
                .and().equal(HighlightEntity_.userUid, Erudire.getCurrentUserId())
                .and().equal(HighlightEntity_.contextUid, mContextUid)
                .and().equal(HighlightEntity_.contentSource, mContentType));
        Task<Highlight> highlightFetchTask;
        if (firstEntity != null) {
            highlightFetchTask = BaseRepository.completedTask(firstEntity.convertToModel(firstEntity));
        } else {
            TaskCompletionSource<Highlight> settings = new TaskCompletionSource<>();
            FirebaseFirestore.getInstance().collection("Highlights")
                    .whereEqualTo("firstHighlight", true)
                    .whereEqualTo("userUid", Erudire.getCurrentUserId())
                    .whereEqualTo("contextUid", mContextUid)
                    .whereEqualTo("contentSource", mContentType)
                    .limit(1L)
                    .get().addOnSuccessListener(snapshot -> {
                        // limit(1) returns at most one match, and an empty result resolves with
                        // null, meaning no first highlight exists.
                        List<Highlight> highlights = snapshot.toObjects(Highlight.class);
                        Highlight highlight1 = highlights.isEmpty() ? null : highlights.get(0);
                        settings.trySetResult(highlight1);
                    })
                    .addOnFailureListener(settings::trySetException);

            highlightFetchTask =  settings.getTask();
        }

        highlightFetchTask.addOnSuccessListener((Highlight first) -> {
            boolean hasFirstHighlight = first != null;
            if (canRetry) {
                if (!hasFirstHighlight) {
                    String contentUid = highlight.getContentUid();
                    // The candidate replacement comes from the user's cached highlights of the
                    // same contentUid, ordered ascending by unixTimestamp so the earliest sorts
                    // first; with timestamps 50 and 80, the one at 50 leads.
                    QueryBuilder<HighlightEntity> firstHighlightQuery = AppContainer.getInstance().getHighlightsCacheManager().getQueryBuilder()
                            .equal(HighlightEntity_.contentUid, contentUid)
                            .and().equal(HighlightEntity_.userUid, Objects.requireNonNull(Erudire.getCurrentUserId()))
                            .order(HighlightEntity_.unixTimestamp);
                    HighlightEntity currentFirstHighlight = AppContainer.getInstance().getHighlightsCacheManager().getCacheData(firstHighlightQuery);
                    DocumentReference oldFirstHighlightRef = currentFirstHighlight != null ? currentFirstHighlight.convertToModel(currentFirstHighlight).getHighlightRef() : null;
                    // If the cache holds no candidate, nothing is promoted and the key stays
                    // cleared.
                    if (oldFirstHighlightRef != null) {
                        long unixTimestamp = DateUtils.unixSeconds();
                        // The key is set before the writes, so later non-retry calls for this
                        // context stop early.
                        VoteLockStore.getInstance().add(checkFirstHighlightForKey);
                        WriteBatch batch = FirebaseFirestore.getInstance().batch();
                        batch.update(oldFirstHighlightRef, "firstHighlight", true);
                        batch.update(oldFirstHighlightRef, "unixTimestamp", unixTimestamp);
                        batch.commit();
                        // withFirstHighlight applies the same two fields to the cached entity that
                        // the batch wrote to Firestore.
                        AppContainer.getInstance().getHighlightsCacheManager().updateValue(oldFirstHighlightRef.getId(), input -> withFirstHighlight(unixTimestamp, input));
                    }
                }
                return;
            }

            if (!hasFirstHighlight) {
                // Also marks the in-memory model, so the caller's object matches the stored flag.
                highlight.setFirstHighlight(true);
                VoteLockStore.getInstance().add(checkFirstHighlightForKey);
                WriteBatch batch = FirebaseFirestore.getInstance().batch();
                batch.update(highlight.getHighlightRef(), "firstHighlight", true);
                batch.commit();
                AppContainer.getInstance().getHighlightsCacheManager().updateValue(highlight.getUid(), (input) -> {
                    input.setFirstHighlight(true);
                    return input;
                });
            }
            // When there was no first highlight, this one was just made first, so a timestamp bump
            // applies only to an already existing first highlight.
            if (!hasFirstHighlight || !updateTimestamp) {
                return;
            }
            long unixTimestamp = DateUtils.unixSeconds();
            // first came from the cache or from Firestore, so its getRef is used rather than the
            // caller's highlight.
            DocumentReference oldFirstHighlightRef = first.getRef();
            WriteBatch batch = FirebaseFirestore.getInstance().batch();
            batch.update(oldFirstHighlightRef, "unixTimestamp", unixTimestamp);
            batch.commit();
            AppContainer.getInstance().getHighlightsCacheManager().updateValue(oldFirstHighlightRef.getId(), (input) -> {
                input.setUnixTimestamp(unixTimestamp);
                return input;
            });
        }).addOnFailureListener((e) -> {
        });
    }

    /**
     * Used as the updateValue transformer: it mutates and returns the same entity.
     */
    public static HighlightEntity withFirstHighlight(long timestamp, HighlightEntity entity) {
        entity.setFirstHighlight(true);
        entity.setUnixTimestamp(timestamp);
        return entity;
    }

    /**
     * Pages a user's highlights of a content type through fetchWithCache. The cache page query is
     * ordered by unixTimestamp descending and the descending flag is forwarded; the remote page is
     * fetched with limit, and the results are cached with related data prefetched, including
     * chapters, books or insights.
     */
    public Task<List<Highlight>> getPagedHighlights(int limit, boolean descending, String contentType, final String uid, boolean firstHighlight) {
        String cacheName = BaseRepository.stringifyAll(contentType, "Highlights", uid, String.valueOf(firstHighlight));
        return fetchWithCache(FetchRequest.createWithDelete(limit, false, false, new RemoteSource<Highlight>() {
            @Override
            public Task<List<Highlight>> getLocal() {
                return remoteSource.pageLoader.loadPage(AppContainer.getInstance().getHighlightsCacheManager(), limit,
                        remoteSource.buildQuery(uid, contentType, firstHighlight, null).orderDesc(HighlightEntity_.unixTimestamp),
                        BaseRepository.stringifyAll(contentType, "Highlights", uid, String.valueOf(firstHighlight)), descending);
            }

            @Override
            public Task<List<Highlight>> getRemote() {
                return localSource.fetchRecentHighlights(limit, contentType, uid, firstHighlight);
            }

            @Override
            public Task<List<Highlight>> getRemote(int limit) {
                // Fetches like the overload above, but uses the limit supplied to this call
                // instead of the captured one.
                return localSource.fetchRecentHighlights(limit, contentType, uid, firstHighlight);
            }

            @Override
            public Task<Void> saveLocal(List<Highlight> data) {
                return AppContainer.getInstance().getHighlightsCacheManager().addCache(data);
            }

            @Override
            public Task<Void> clearLocal() {
                // A null contentUid drops the context filter, so every cached highlight of this
                // type and user (only first ones when the flag is set) is cleared.
                return deleteHighlights(firstHighlight, contentType, uid, null);
            }

            @Override
            public Task<?> prepare(List<Highlight> items) {
                // true also prefetches chapters and books, or insights, besides users.
                return BookmarkAnalytics.this.prefetchRelated(items, true);
            }
        }, descending, cacheName)).continueWith(task -> {
            List<Highlight> highlights = task.getResult();
            // First-highlight pages keep their incoming order; other pages are re-timed and
            // re-sorted newest first, as in getHighlights.
            if (!firstHighlight) {
                for (Highlight highlight : highlights) {
                    if (highlight.isFirstHighlight()) {
                        highlight.setUnixTimestamp(DateUtils.toUnixSeconds(highlight.getTimestamp()));
                    }
                }
                Collections.sort(highlights, (o1, o2) -> Long.compare(o2.getUnixTimestamp(), o1.getUnixTimestamp()));
            }
            return highlights;
        });
    }

    /**
     * Synchronously deletes cached highlights of user uid, with each non-null argument narrowing
     * the match. firstHighlight false adds no flag filter, so first and other highlights are both
     * removed. Example: (true, "Insights", u, null) deletes u's cached first highlights of
     * Insights. Returns an already-completed task.
     */
    public final Task<Void> deleteHighlights(boolean firstHighlight, String contentType, String uid, String contentUid) {
        QueryBuilder<HighlightEntity> query = AppContainer.getInstance().getHighlightsCacheManager().getQueryBuilder()
                .equal(HighlightEntity_.userUid, uid);
        if (firstHighlight) {
            query = query.and().equal(HighlightEntity_.firstHighlight, true);
        }
        if (contentType != null) {
            query = query.and().equal(HighlightEntity_.contentSource, contentType);
        }
        if (contentUid != null) {
            // The contentUid argument is matched against the contextUid column.
            query = query.and().equal(HighlightEntity_.contextUid, contentUid);
        }
        AppContainer.getInstance().getHighlightsCacheManager().deleteCache(query);
        return BaseRepository.completedTask(null);
    }

    /**
     * Starts loads for everything the highlights refer to, each uid at most once per call, and
     * returns a task that succeeds once all of them do; an empty list yields an already finished
     * task with an empty result.
     */
    public final Task<?> prefetchRelated(List<Highlight> highlights, boolean loadAssociatedNotes) {
        HashMap<String, Boolean> contentUids = new HashMap<>();
        HashMap<String, Boolean> contextUids = new HashMap<>();
        HashMap<String, Boolean> userUids = new HashMap<>();
        List<Task<?>> prefetchTasks = new ArrayList<>();
        for (Highlight highlight : highlights) {
            if (loadAssociatedNotes) {
                // Two highlights in chapter c1 of book b1 queue one chapter load and one book
                // load.
                if (highlight.getContentSource().equals("BookChapters")) {
                    if (!contentUids.containsKey(highlight.getContentUid())) {
                        prefetchTasks.add(getChapterStore().getSingleChapter(highlight.getContentUid()));
                        contentUids.put(highlight.getContentUid(), true);
                    }
                    if (!contextUids.containsKey(highlight.getContextUid())) {
                        prefetchTasks.add(getChapterStore().getSingleBook(highlight.getContextUid()));
                        contextUids.put(highlight.getContextUid(), true);
                    }
                } else if (highlight.getContentSource().equals("Insights")) {
                    if (!contextUids.containsKey(highlight.getContextUid())) {
                        if (insightStore == null) {
                            insightStore = InsightRepository.create();
                        }
                        prefetchTasks.add(insightStore.getInsight(highlight.getContextUid()));
                        contextUids.put(highlight.getContextUid(), true);
                    }
                }
            }
            // Context owners and authors share one set, so a user who is both is loaded only once.
            if (!userUids.containsKey(highlight.getContextUserUid())) {
                prefetchTasks.add(UserUtils.ensureUserLoaded(highlight.getContextUserUid()));
                userUids.put(highlight.getContextUserUid(), true);
            }
            if (!userUids.containsKey(highlight.getUserUid())) {
                prefetchTasks.add(UserUtils.ensureUserLoaded(highlight.getUserUid()));
                userUids.put(highlight.getUserUid(), true);
            }
        }
        // Fails if any single load fails.
        return Tasks.whenAllSuccess(prefetchTasks);
    }
}

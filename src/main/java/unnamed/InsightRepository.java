/*
 * Routes insight (TopicsModel) queries and writes between a local source and a Firestore-backed
 * source. Most list queries derive a request key from their arguments and give the base fetch
 * helpers an anonymous source whose callbacks read local or remote data, filter remote results
 * through purgeStale, cache them in localRepo and reset the stored request result. With
 * BaseRepository.enabled off, the first call per request name goes through runRequestOnce and is
 * recorded in requestedKeys. Read history, pins and the activity feed chain Tasks that resolve ids
 * through getInsight or merge two queries; saving creates a share link before writing to both
 * sources.
 */
package unnamed;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.insight.local.TopicsEntity;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.library.local.EditorDraftEntity;
import com.evrovan.erudirereader.model.pin.remote.Pinned;
import com.evrovan.erudirereader.model.view.remote.UserViewsModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class InsightRepository extends BaseRepository implements InsightDataSource {

    /**
     * Request names already sent through runRequestOnce; only containsKey and put are used here,
     * and every stored value is true.
     */
    public HashMap<String,Boolean> requestedKeys = new HashMap<>();

    /**
     * localRepo receives cacheList writes, deletes and request-result bookkeeping and answers the
     * getLocal callbacks; remoteRepo answers the getRemote callbacks.
     */
    public InsightDataSource localRepo,
                             remoteRepo;
    /**
     * Null until loadInsights first runs, which creates it and then reuses it.
     */
    public PinnedRepository insightApi;

    /**
     * The base class is set up with the app before the two sources are built, and both sources are
     * handed this repository while its constructor is still running.
     */
    public InsightRepository(Erudire app) {
        super(app);
        localRepo = new LocalInsightSource(this);
        remoteRepo = new FirestoreInsightRepository(this);
    }

    /**
     * Static adapter used as getInsight's prepare step; it runs writeCaches, not the purgeStale
     * filtering applied to list results.
     */
    public static Task cacheInsight(InsightRepository repository, TopicsModel model) {
        return repository.writeCaches(model);
    }

    // Drops null entries from the result list and deletes the entries marked for deletion.
    public static List removeNullsAndDeleteMarked(Task task) throws Exception {
        // The task's result list is changed in place: nulls are removed through the iterator,
        // while marked models are only collected and passed to AppUtils.deleteMarked in one batch,
        // so they are still present in the returned list. A null result fails the precondition
        // check, and any non-null item that is not a BaseFirestoreModel makes the cast throw.
        Object result = task.getResult();
        Preconditions.checkNotNull(result);
        List list = (List) result;
        Iterator iterator = list.iterator();
        List markedList = new ArrayList<>();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (item == null) {
                iterator.remove();
                continue;
            }
            BaseFirestoreModel model = (BaseFirestoreModel) item;
            if (model.isMark4Deletion())
                markedList.add(model);
        }
        if (!markedList.isEmpty())
            AppUtils.deleteMarked(markedList);
        return list;
    }

    /**
     * Factory bound to the application singleton.
     */
    public static InsightRepository create() {
        return new InsightRepository(Erudire.getInstance());
    }


    @Override
    public Task<List<TopicsModel>> getTrendingInsights(int limit, String[] categories, String uid, boolean readList) {
        // The cache key is built from the request name, the uid and the categories, so each user
        // and category set keeps its own stored result.
        String requestKey = BaseRepository.stringifyAll("trendingInsightRequest", uid, categories);
        // With BaseRepository.enabled off, the first call for this request name is diverted to
        // runRequestOnce, which records the name; once recorded, later calls fall through to the
        // normal fetch. The check uses the bare name, not requestKey, so one diversion covers
        // every uid and category combination.
        if (!BaseRepository.enabled && !requestedKeys.containsKey("trendingInsightRequest"))
            return runRequestOnce(limit, "trendingInsightRequest");

        // createWithDelete gets the limit and two true flags; the anonymous source supplies the
        // local read, the remote read by limit and by remaining count, purgeStale filtering of
        // remote lists, caching into localRepo and clearing of the stored request result.
        return fetchWithCache(BaseRepository.FetchRequest.createWithDelete(limit, true, true, new BaseRepository.RemoteSource<TopicsModel>() {
            @Override
            public Task<Void> saveLocal(List<TopicsModel> localData) {
                return localRepo.cacheList(localData);
            }

            @Override
            public Task<?> prepare(List<TopicsModel> concreteList) {
                return InsightRepository.purgeStaleList(InsightRepository.this, concreteList);
            }

            @Override
            public Task<Void> clearLocal() {
                // Clearing is done by saving a null filter under this request key with publishOnly
                // and isAscending both true.
                return InsightRepository.this.saveRequestResult(requestKey, uid, categories, null, true, true);
            }

            @Override
            public Task<List<TopicsModel>> getRemote() {
                return remoteRepo.getTrendingInsights(limit, categories, uid, readList);
            }

            @Override
            public Task<List<TopicsModel>> getLocal() {
                return localRepo.getTrendingInsights(limit, categories, uid, readList);
            }

            @Override
            public Task<List<TopicsModel>> getRemote(int remainingCount) {
                // Same remote query as getRemote, with remainingCount in place of limit.
                return remoteRepo.getTrendingInsights(remainingCount, categories, uid, readList);
            }
        }, readList, requestKey));
    }

    @Override
    public Task<List<TopicsModel>> getFreeInsights(int limit, String[] categories, String uid, boolean readList) {
        // Same flow as getTrendingInsights, keyed by freeInsightRequest and reading the
        // free-insight queries of both sources.
        String requestKey = BaseRepository.stringifyAll("freeInsightRequest", uid, categories);
        if (!BaseRepository.enabled && !requestedKeys.containsKey("freeInsightRequest"))
            return runRequestOnce(limit, "freeInsightRequest");

        return fetchWithCache(BaseRepository.FetchRequest.createWithDelete(limit, true, true, new BaseRepository.RemoteSource<TopicsModel>() {
            @Override
            public Task<Void> saveLocal(List<TopicsModel> localData) {
                return localRepo.cacheList(localData);
            }

            @Override
            public Task<?> prepare(List<TopicsModel> concreteList) {
                return InsightRepository.purgeStaleList(InsightRepository.this, concreteList);
            }

            @Override
            public Task<Void> clearLocal() {
                return InsightRepository.this.saveRequestResult(requestKey, uid, categories, null, true, true);
            }

            @Override
            public Task<List<TopicsModel>> getRemote() {
                return remoteRepo.getFreeInsights(limit, categories, uid, readList);
            }

            @Override
            public Task<List<TopicsModel>> getLocal() {
                return localRepo.getFreeInsights(limit, categories, uid, readList);
            }

            @Override
            public Task<List<TopicsModel>> getRemote(int remainingCount) {
                return remoteRepo.getFreeInsights(remainingCount, categories, uid, readList);
            }
        }, readList, requestKey));
    }

    /**
     * Builds the read list from the user's view history: views up to limit, then one getInsight
     * per viewed context uid, then only non-null published insights, each tagged readList=true in
     * its metadata. Starting from Tasks.forResult(null) puts every step in a continuation, so
     * exceptions, including the precondition checks, surface as a failed task instead of being
     * thrown to the caller.
     */
    public Task<List<TopicsModel>> getReadInsights(int limit, String uid, boolean readList) {

        return Tasks.forResult(null)
                .continueWithTask(task -> getUserViews(limit, uid, readList))
                .continueWithTask(task -> {
                    Preconditions.checkNotNull(task.getResult());
                    List userViews = (List) task.getResult();
                    List list = new ArrayList<>();
                    for (UserViewsModel view: (List<UserViewsModel>) userViews) {
                        list.add(getInsight(view.getContextUid()));
                    }

                    // whenAllSuccess keeps the view order and fails as a whole if any single
                    // lookup fails.
                    return Tasks.whenAllSuccess(list);
                })
                .continueWithTask(task -> {
                    Preconditions.checkNotNull(task.getResult());
                    List list = (List) task.getResult();
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        TopicsModel model = (TopicsModel) iterator.next();
                        // Null results and unpublished insights are dropped in place, so the list
                        // can be shorter than the number of views.
                        if (model == null || !model.isPublish())
                            iterator.remove();

                    }
                    return BaseRepository.completedTask(list);
                })
                .continueWithTask(task -> {
                    Preconditions.checkNotNull(task.getResult());
                    List list = (List) task.getResult();
                    for (TopicsModel model: (List<TopicsModel>) list) {
                        // Each model's metadata map must be non-null, since the flag is put into
                        // it directly.
                        model.getMetadata().put("readList", true);

                    }

                    return BaseRepository.completedTask(list);
                });

    }

    @Override
    public Task<Void> cacheList(List<TopicsModel> list) {
        // Writes only to the local source; nothing is sent to the remote store.
        return localRepo.cacheList(list);

    }

    public final Task<?> purgeStale(List<TopicsModel> items) {
        // Filter step for remote results, run through saveFiltered: prepareRemote checks each
        // model's pinned state and records a view in parallel, and isDuplicate decides which
        // models are flagged.
        return saveFiltered(items, new BaseRepository.DuplicateFilter() {
            @Override
            public Task prepareRemote(BaseFirestoreModel model) {
                TopicsModel topics = (TopicsModel) model;
                return Tasks.whenAllSuccess(AppUtils.checkPinnedState(topics), ViewTracker.getInstance().recordView(topics));
            }

            @Override
            public boolean isDuplicate(BaseFirestoreModel model) {
                TopicsModel topics = (TopicsModel) model;
                // Flagged when the insight's category is excluded for this app, or when the
                // current user wrote it and it is still held as an editor draft; insights by other
                // users are flagged only by the category rule.
                return InsightCategories.isExcluded(app, topics) || (HelperMethodUtil.isCurrentUser(topics.getUserUid()) && EditorDraftEntity.isDrafted(topics));
            }
        });
    }

    @Override
    public Task<TopicsModel> getInsight(String uid) {
        // Single-item fetch keyed by singleInsightRequest and the uid. Its prepare step goes
        // through writeCaches, so a fetched insight gets the pinned check and view record but not
        // the exclusion and draft check of purgeStale.
        return fetchOne(BaseRepository.FetchRequest.ofSingle("singleInsightRequest",
                uid, new BaseRepository.SingleSource() {
                    @Override
                    public Task saveLocal(Object data) {
                        TopicsModel model = (TopicsModel) data;
                        // The model is wrapped in a list because cacheList only takes lists.
                        List list = HelperMethodUtil.wrapInList(model);
                        return localRepo.cacheList(list);
                    }

                    @Override
                    public Task prepare(Object data) {
                        TopicsModel model = (TopicsModel) data;
                        return InsightRepository.cacheInsight(InsightRepository.this, model);
                    }

                    @Override
                    public Task<Void> clearLocal() {
                        return InsightRepository.this.removeInsight("singleInsightRequest", uid);
                    }

                    @Override
                    public Task<TopicsModel> getRemote() {
                        return remoteRepo.getInsight(uid);
                    }

                    @Override
                    public Task<TopicsModel> getLocal() {
                        return localRepo.getInsight(uid);
                    }
                }, TopicsModel.class));
    }

    @Override
    public Task<TopicsModel> getLinkedInsight(String uid) {
        // Same shape as getInsight, but prepare runs the model through purgeStale as a one-item
        // list, so linked insights do get the exclusion and draft check.
        return fetchOne(BaseRepository.FetchRequest.ofSingle("linkInsightRequest",
                uid, new BaseRepository.SingleSource() {
                    @Override
                    public Task saveLocal(Object data) {
                        TopicsModel model = (TopicsModel) data;
                        List list = HelperMethodUtil.wrapInList(model);
                        return localRepo.cacheList(list);
                    }

                    @Override
                    public Task prepare(Object data) {
                        TopicsModel model = (TopicsModel) data;
                        return InsightRepository.purgeStaleList(InsightRepository.this, HelperMethodUtil.wrapInList(model));
                    }

                    @Override
                    public Task<Void> clearLocal() {
                        return InsightRepository.this.removeInsight("linkInsightRequest", uid);
                    }

                    @Override
                    public Task<TopicsModel> getRemote() {
                        return remoteRepo.getLinkedInsight(uid);
                    }

                    @Override
                    public Task<TopicsModel> getLocal() {
                        return localRepo.getLinkedInsight(uid);
                    }
                }, TopicsModel.class));
    }

    /**
     * Static adapter shared by the prepare callbacks.
     */
    public static Task purgeStaleList(InsightRepository repository, List list) {
        return repository.purgeStale(list);
    }

    public Task loadInsights(int offset, boolean forceload, Task task) throws Exception {
        // The pinned repository is created once and reused; pins are requested for the Insights
        // collection of the current user with the given offset and forceload flag.
        if (insightApi == null)
            insightApi = PinnedRepository.create();

        return insightApi.fetchPinned("Insights", Erudire.getCurrentUserId(), offset, forceload);
    }

    @Override
    public Task<Void> deleteInsight(TopicsModel model) {
         // The result follows the remote delete: the local delete and draft cleanup run only after
         // remote success, and the returned task succeeds without waiting on
         // localRepo.deleteInsight's task. A remote failure is passed through and leaves local
         // data and drafts as they were.
         TaskCompletionSource<Void> source = new TaskCompletionSource<>();
         remoteRepo.deleteInsight(model)
                 .addOnSuccessListener(unused -> {
                     localRepo.deleteInsight(model);
                     EditorDraftEntity.clearDraftsByContextId(model.getUid());
                     source.trySetResult(null);
                 })
                 .addOnFailureListener(source::trySetException);

         return source.getTask();

    }

    /** The user's pinned insights: a page of their pins (limit), then each pin's insight. */
    @SuppressWarnings("unchecked")
    public Task<List<TopicsModel>> getPinnedInsights(int limit, boolean forceload) {
        // Both steps run as continuations, so exceptions thrown by loadInsights or the
        // precondition check become a failed task.
        return Tasks.forResult(null)
                .continueWithTask(task -> loadInsights(limit, forceload, task))
                .continueWithTask(task -> (Task<List<TopicsModel>>) getPinnedInsights(task));
    }

    /**
     * Resolves each pin's context uid through getInsight in parallel; whenAllSuccess yields the
     * insights in pin order and fails if any lookup fails. Unlike getReadInsights, null or
     * unpublished results are not removed. The incoming task must hold a non-null List of Pinned.
     */
    public Task getPinnedInsights(Task task) throws Exception {
            Preconditions.checkNotNull(task.getResult());
            List<Pinned> pinList = (List<Pinned>) task.getResult();

            List<Task<TopicsModel>> list = new ArrayList<>();
            for (Pinned pin: pinList) {
                list.add(getInsight(pin.getContextUid()));

            }

            return Tasks.whenAllSuccess(list);
    }

    @Override
    public void clearCache() {
        // Clears both sources, then the base repository's own state through clearAll.
        localRepo.clearCache();
        remoteRepo.clearCache();
        clearAll();
    }

    @Override
    public Task<Void> saveInsight(TopicsModel data) {
        // Test content returns a completed task at once and nothing is written.
        if (HelperMethodUtil.isTestContent(data))
            return BaseRepository.completedTask(null);

        data.isNewContent();

        // The update time is set before the share link and both saves, so the stored copies carry
        // it.
        data.setUpdateAt(DateUtils.currentDate());

        // The cached copy is read before any save starts, so isPublished holds the state prior to
        // this save; a missing cache entry counts as unpublished.
        TopicsEntity entity = AppContainer.getInstance()
                .getTopicCacheManager().getCacheData(data.getUid());
        boolean isPublished = entity != null && entity.isPublish();

        return Tasks.forResult(null)
                .continueWithTask(task -> {
                    TaskCompletionSource<Void> source = new TaskCompletionSource<>();
                    // The share link comes first and is set on the model, so both saves store it;
                    // the remote and local saves then run in parallel and must both succeed.
                    ShareLinkRepository.getInstance()
                            .createInsightLink(data)
                            .addOnSuccessListener(link -> {
                                data.setShareLink(link);
                                Tasks.whenAllSuccess(remoteRepo.saveInsight(data), localRepo.saveInsight(data))
                                        .addOnSuccessListener(o -> {

                                            // True only on the move from unpublished to published,
                                            // so saving an already published insight again
                                            // completes no mission.
                                            final boolean isSuccessfullyPublished = data.isPublish() && !isPublished;
                                            if (data.isPublish() && data.isOnline() && isSuccessfullyPublished) {
                                                // Words are counted after tags are stripped, and
                                                // scaleFactor's result is cast to int, truncating
                                                // it. Only exactly 3, 5 or 10 completes a mission;
                                                // for example 4 or 7 completes none.
                                                int length = HelperMethodUtil.countWords(ContentTagParser.stripTags(data.getContent()).toString());
                                                int mins = (int) HelperMethodUtil.scaleFactor(length);

                                                if (mins == 3) {
                                                    MissionHelper.tryCompleteMission("COMPOSE_3MIN_FREE_INSIGHT");
                                                }
                                                else if (mins == 5) {
                                                    MissionHelper.tryCompleteMission("COMPOSE_5MIN_FREE_INSIGHT");
                                                }

                                                else if (mins == 10) {
                                                    MissionHelper.tryCompleteMission("COMPOSE_10MIN_FREE_INSIGHT");
                                                }
                                            }
                                            source.trySetResult(null);
                                        })
                                        .addOnFailureListener(source::trySetException);

                            })
                            .addOnFailureListener(error -> {
                                // A link failure is reported and passed on, and neither save is
                                // started.
                                AppLog.reportError();
                                source.trySetException(error);
                            });
                    return source.getTask();
                }).continueWithTask(task -> {
                    // continueWithTask runs this on success and on failure alike, so the
                    // new-content flag is reset either way and the caller gets
                    // BaseRepository.completedTask(null) even when link creation or a save failed.
                    data.setNewContent(false);
                    return BaseRepository.completedTask(null);
                });




    }

    @Override
    public Task<List<UserViewsModel>> getUserViews(int limit, String uid, boolean readList) {
        // The key uses only the request name and uid. Cached views go to the views cache manager
        // rather than localRepo, and prepare and clearLocal do nothing, so views are not filtered
        // or cleared here.
        String requestKey = BaseRepository.stringifyAll("viewedInsightRequest", uid);
        return fetchWithCache(BaseRepository.FetchRequest.createWithDelete(limit, true, true, new RemoteSource<UserViewsModel>() {
            @Override
            public Task<Void> saveLocal(List<UserViewsModel> localData) {
                return AppContainer.getInstance().getViewsCacheManager().addCache(localData);
            }

            @Override
            public Task<?> prepare(List<UserViewsModel> concreteList) {
                return BaseRepository.completedTask(null);
            }

            @Override
            public Task<Void> clearLocal() {
                return BaseRepository.completedTask(null);
            }

            @Override
            public Task<List<UserViewsModel>> getLocal() {
                return localRepo.getUserViews(limit, uid, readList);
            }

            @Override
            public Task<List<UserViewsModel>> getRemote() {
                return remoteRepo.getUserViews(limit, uid, readList);
            }

            @Override
            public Task<List<UserViewsModel>> getRemote(int remainingCount) {
                return remoteRepo.getUserViews(remainingCount, uid, readList);
            }
        }, readList, requestKey));
    }

    @Override
    public Task<List<TopicsModel>> getPaidInsights(int limit, String[] categories, String uid, boolean readList) {
        // Same flow as getTrendingInsights, keyed by paidInsightRequest and reading the
        // paid-insight queries of both sources.
        String requestKey = BaseRepository.stringifyAll("paidInsightRequest", uid, categories);
        if (!BaseRepository.enabled && !requestedKeys.containsKey("paidInsightRequest"))
            return runRequestOnce(limit, "paidInsightRequest");

        return fetchWithCache(BaseRepository.FetchRequest.createWithDelete(limit, true, true, new RemoteSource<TopicsModel>() {
            @Override
            public Task<Void> saveLocal(List<TopicsModel> localData) {
                return localRepo.cacheList(localData);
            }

            @Override
            public Task<?> prepare(List<TopicsModel> concreteList) {
                return InsightRepository.purgeStaleList(InsightRepository.this, concreteList);
            }

            @Override
            public Task<Void> clearLocal() {
                return InsightRepository.this.saveRequestResult(requestKey, uid, categories, null, true, true);
            }

            @Override
            public Task<List<TopicsModel>> getRemote() {
                return remoteRepo.getPaidInsights(limit, categories, uid, readList);
            }

            @Override
            public Task<List<TopicsModel>> getLocal() {
                return localRepo.getPaidInsights(limit, categories, uid, readList);
            }

            @Override
            public Task<List<TopicsModel>> getRemote(int remainingCount) {
                return remoteRepo.getPaidInsights(remainingCount, categories, uid, readList);
            }
        }, readList, requestKey));
    }

    public final Task<?> writeCaches(TopicsModel data) {
        // Pinned-state check and view recording run in parallel; the first element of the combined
        // result is the model itself, supplied as an already completed task.
        return Tasks.whenAllSuccess(BaseRepository.completedTask(data), AppUtils.checkPinnedState(data), ViewTracker.getInstance().recordView(data));
    }

    @Override
    public Task<List<TopicsModel>> getPremiumInsights(int limit, String[] categories, String uid, boolean readList) {
        // Same flow as getTrendingInsights, keyed by premiumInsightRequest and reading the
        // premium-insight queries of both sources.
        String requestKey = BaseRepository.stringifyAll("premiumInsightRequest", uid, categories);
        if (!BaseRepository.enabled && !requestedKeys.containsKey("premiumInsightRequest"))
            return runRequestOnce(limit, "premiumInsightRequest");

        return fetchWithCache(BaseRepository.FetchRequest.createWithDelete(limit, true, true, new RemoteSource<TopicsModel>() {
            @Override
            public Task<Void> saveLocal(List<TopicsModel> localData) {
                return localRepo.cacheList(localData);
            }

            @Override
            public Task<?> prepare(List<TopicsModel> concreteList) {
                return InsightRepository.purgeStaleList(InsightRepository.this, concreteList);
            }

            @Override
            public Task<Void> clearLocal() {
                return InsightRepository.this.saveRequestResult(requestKey, uid, categories, null, true, true);
            }

            @Override
            public Task<List<TopicsModel>> getRemote() {
                return remoteRepo.getPremiumInsights(limit, categories, uid, readList);
            }

            @Override
            public Task<List<TopicsModel>> getLocal() {
                return localRepo.getPremiumInsights(limit, categories, uid, readList);
            }

            @Override
            public Task<List<TopicsModel>> getRemote(int remainingCount) {
                return remoteRepo.getPremiumInsights(remainingCount, categories, uid, readList);
            }
        }, readList, requestKey));
    }

    /**
     * Activity feed: the user's recent insights with category null and publishOnly and isAscending
     * true, topped up with insights found by comment when fewer than limit came back. No request
     * key is built here; the two underlying fetches use their own.
     */
    public Task<List<TopicsModel>> getActivityInsights(int limit, String uid, boolean readList) {

        if (!BaseRepository.enabled && !requestedKeys.containsKey("activityInsightRequest"))
            return runRequestOnce(limit, "activityInsightRequest");

        return Tasks.forResult(null)
                .continueWithTask(task -> getRecentInsights(limit, null, uid, readList, true, true))
                .continueWithTask(task -> {
                    Preconditions.checkNotNull(task.getResult());
                    final TaskCompletionSource<List<TopicsModel>> source = new TaskCompletionSource<>();
                    // For example, limit 20 with 12 recent insights asks for 8 more by comment.
                    // When the recent list already reaches the limit it is returned as is, without
                    // null filtering, deduplication or sorting.
                    if (task.getResult().size() < limit) {
                        getInsightsByComment(limit - task.getResult().size(), uid, readList, null)
                                .addOnSuccessListener(insights -> {
                                    List<TopicsModel> list = task.getResult();
                                    // The recent list from the earlier task is extended in place.
                                    list.addAll(insights);

                                    List<TopicsModel> filteredList = new ArrayList<>();
                                    for (TopicsModel model: list) {
                                        if (model != null)
                                            filteredList.add(model);

                                    }

                                    // Deduplication relies on TopicsModel's equals and hashCode;
                                    // the HashSet loses the order, which the sort below sets
                                    // again.
                                    HashSet<TopicsModel> uniqueList = new HashSet<>(filteredList);
                                    filteredList.clear();
                                    filteredList.addAll(uniqueList);

                                    // Comparing the second timestamp with the first sorts newest
                                    // first; getUnixTimestamp must not return null for any model,
                                    // or compareTo throws.
                                    Collections.sort(filteredList, (topic1, topic2) -> {
                                        Long createdAt1 = topic1.getUnixTimestamp();
                                        Long createdAt2 = topic2.getUnixTimestamp();
                                        return createdAt2.compareTo(createdAt1);
                                    });

                                    source.trySetResult(filteredList);
                                })
                                .addOnFailureListener(source::trySetException);
                    }
                   else source.trySetResult(task.getResult());

                    return source.getTask();
                });
    }

    @Override
    public Task<List<TopicsModel>> getRecentInsightsSorted(int limit, String[] categories, String uid, boolean readList, boolean isAscending) {
        // Like getRecentInsights but over a category array, with publishOnly fixed to true in the
        // key and in clearLocal; isAscending is in the key, so each sort direction is cached
        // separately.
        String requestKey = BaseRepository.stringifyAll("recentInsightRequest2", uid, isAscending, String.valueOf(true), categories);
        if (!BaseRepository.enabled && !requestedKeys.containsKey("recentInsightRequest2"))
            return runRequestOnce(limit, "recentInsightRequest2");

        return fetchWithCache(BaseRepository.FetchRequest.createWithDelete(limit, true, true, new RemoteSource<TopicsModel>() {
            @Override
            public Task<Void> saveLocal(List<TopicsModel> localData) {
                return localRepo.cacheList(localData);
            }

            @Override
            public Task<?> prepare(List<TopicsModel> concreteList) {
                return InsightRepository.purgeStaleList(InsightRepository.this, concreteList);
            }

            @Override
            public Task<Void> clearLocal() {
                return InsightRepository.this.saveRequestResult(requestKey, uid, categories, null, true, isAscending);
            }

            @Override
            public Task<List<TopicsModel>> getRemote() {
                return remoteRepo.getRecentInsightsSorted(limit, categories, uid, readList, isAscending);
            }

            @Override
            public Task<List<TopicsModel>> getLocal() {
                return localRepo.getRecentInsightsSorted(limit, categories, uid, readList, isAscending);
            }

            @Override
            public Task<List<TopicsModel>> getRemote(int remainingCount) {
                return remoteRepo.getRecentInsightsSorted(remainingCount, categories, uid, readList, isAscending);
            }
        }, readList, requestKey));
    }

    @Override
    public Task<List<TopicsModel>> getRecentInsights(int limit, String category, String uid, boolean readList, boolean publishOnly, boolean isAscending) {
        // The key includes uid, sort direction, publishOnly and category, so each combination is
        // cached separately.
        String requestKey = BaseRepository.stringifyAll("recentInsightRequest", uid, isAscending, String.valueOf(publishOnly), category);
        if (!BaseRepository.enabled && !requestedKeys.containsKey("recentInsightRequest"))
            return runRequestOnce(limit, "recentInsightRequest");

        return fetchWithCache(BaseRepository.FetchRequest.createWithDelete(limit, true, true, new RemoteSource<TopicsModel>() {
            @Override
            public Task<Void> saveLocal(List<TopicsModel> localData) {
                return localRepo.cacheList(localData);
            }

            @Override
            public Task<?> prepare(List<TopicsModel> concreteList) {
                return InsightRepository.purgeStaleList(InsightRepository.this, concreteList);
            }

            @Override
            public Task<Void> clearLocal() {
                // The single category is wrapped in a one-element array, which holds null when
                // category is null, as it is from getActivityInsights.
                return InsightRepository.this.saveRequestResult(requestKey, uid, new String[]{category}, null, publishOnly, isAscending);
            }

            @Override
            public Task<List<TopicsModel>> getRemote() {
                return remoteRepo.getRecentInsights(limit, category, uid, readList, publishOnly, isAscending);
            }

            @Override
            public Task<List<TopicsModel>> getLocal() {
                return localRepo.getRecentInsights(limit, category, uid, readList, publishOnly, isAscending);
            }

            @Override
            public Task<List<TopicsModel>> getRemote(int remainingCount) {
                return remoteRepo.getRecentInsights(remainingCount, category, uid, readList, publishOnly, isAscending);
            }
        }, readList, requestKey));
    }

    @Override
    public Task<List<TopicsModel>> getRelatedInsights(int limit, boolean readList, String uid,
                                                      String currentUid, List<String> keywords) {
        // The request key is built from the full keyword list, before the trim below.
        String requestKey = BaseRepository.stringifyAll("relatedInsightRequest", uid, currentUid, keywords);
        // The limit > 0 guard keeps a zero or negative limit off the one-time path.
        if (limit > 0 && !BaseRepository.enabled && !requestedKeys.containsKey("relatedInsightRequest"))
            return runRequestOnce(limit, "relatedInsightRequest");
        // At most 10 keywords are kept: with 14, diff is 4 and subList keeps the first 10; with
        // exactly 10, diff is 0 and the list is unchanged.
        int limitNumber = 10;
        if (keywords.size() >= limitNumber) {
            int diff = keywords.size() - limitNumber;
            keywords = keywords.subList(0, keywords.size() - diff);
        }

        // Effectively final copy for the anonymous class, since keywords was reassigned.
        List<String> finalKeywords = keywords;
        return fetchWithCache(BaseRepository.FetchRequest.createWithDelete(limit, true, true, new RemoteSource<TopicsModel>() {
            @Override
            public Task<List<TopicsModel>> getLocal() {
                return localRepo.getRelatedInsights(limit, readList, uid, currentUid, finalKeywords);
            }

            @Override
            public Task<?> prepare(List<TopicsModel> concreteList) {
                return InsightRepository.purgeStaleList(InsightRepository.this, concreteList);
            }

            @Override
            public Task<Void> clearLocal() {
                // Nothing is cleared for related results.
                return BaseRepository.completedTask(null);
            }

            @Override
            public Task<List<TopicsModel>> getRemote() {
                return remoteRepo.getRelatedInsights(limit, readList, uid, currentUid, finalKeywords);
            }

            @Override
            public Task<Void> saveLocal(List<TopicsModel> localData) {
                return localRepo.cacheList(localData);
            }

            @Override
            public Task<List<TopicsModel>> getRemote(int remainingCount) {
                return remoteRepo.getRelatedInsights(remainingCount, readList, uid, currentUid, finalKeywords);
            }
        }, readList, requestKey));
    }

    @Override
    public Task<List<TopicsModel>> getPopularInsights(int limit, String[] categories, String uid, boolean readList) {
        String requestKey = BaseRepository.stringifyAll("popularInsightRequest", uid, categories);
        if (!BaseRepository.enabled && !requestedKeys.containsKey("popularInsightRequest"))
            return runRequestOnce(limit, "popularInsightRequest");

        return fetchWithCache(BaseRepository.FetchRequest.createWithDelete(limit, true, true, new RemoteSource<TopicsModel>() {
            @Override
            public Task<Void> saveLocal(List<TopicsModel> localData) {
                return localRepo.cacheList(localData);
            }

            @Override
            public Task<?> prepare(List<TopicsModel> concreteList) {
                return InsightRepository.purgeStaleList(InsightRepository.this, concreteList);
            }

            @Override
            public Task<Void> clearLocal() {
                return InsightRepository.this.saveRequestResult(requestKey, uid, categories, null, true, true);
            }

            @Override
            public Task<List<TopicsModel>> getRemote() {
                return remoteRepo.getPopularInsights(limit, categories, uid, readList);
            }

            @Override
            public Task<List<TopicsModel>> getLocal() {
                return localRepo.getPopularInsights(limit, categories, uid, readList);
            }

            @Override
            public Task<List<TopicsModel>> getRemote(int remainingCount) {
                return remoteRepo.getPopularInsights(remainingCount, categories, uid, readList);
            }
        }, readList, requestKey));
    }

    @Override
    public Task<List<TopicsModel>> getSuggestedInsights(int limit) {
        // Uses fetchList under the fixed name suggestionInsight with no per-user key, and the
        // source overrides only the local read, prepare and the remote read, with no saveLocal or
        // clearLocal.
        if (!BaseRepository.enabled && !requestedKeys.containsKey("suggestionInsight"))
            return runRequestOnce(limit, "suggestionInsight");
        return fetchList(BaseRepository.FetchRequest.ofSource("suggestionInsight", new RemoteSource<TopicsModel>() {
            @Override
            public Task<List<TopicsModel>> getLocal() {
                return localRepo.getSuggestedInsights(limit);
            }

            @Override
            public Task<?> prepare(List<TopicsModel> concreteList) {
                return InsightRepository.purgeStaleList(InsightRepository.this, concreteList);
            }

            @Override
            public Task<List<TopicsModel>> getRemote() {
                return remoteRepo.getSuggestedInsights(limit);
            }
        }));
    }

    @Override
    public Task<List<TopicsModel>> getInsightsByComment(int limit, String uid, boolean readList, String replyUid) {
        // replyUid is passed unchanged to both sources and into the inline request key with uid;
        // this source overrides no clearLocal.
        if (!BaseRepository.enabled && !requestedKeys.containsKey("insightByCommentRequest"))
            return runRequestOnce(limit, "insightByCommentRequest");
        return fetchWithCache(BaseRepository.FetchRequest.createWithDelete(limit, true, true, new RemoteSource<TopicsModel>() {
            @Override
            public Task<Void> saveLocal(List<TopicsModel> localData) {
                return localRepo.cacheList(localData);
            }

            @Override
            public Task<?> prepare(List<TopicsModel> concreteList) {
                return InsightRepository.purgeStaleList(InsightRepository.this, concreteList);
            }

            @Override
            public Task<List<TopicsModel>> getRemote() {
                return remoteRepo.getInsightsByComment(limit, uid, readList, replyUid);
            }

            @Override
            public Task<List<TopicsModel>> getLocal() {
                return localRepo.getInsightsByComment(limit, uid, readList, replyUid);
            }

            @Override
            public Task<List<TopicsModel>> getRemote(int remainingCount) {
                return remoteRepo.getInsightsByComment(remainingCount, uid, readList, replyUid);
            }
        }, readList, BaseRepository.stringifyAll("insightByCommentRequest", uid, replyUid)));
    }

    @Override
    public Task<List<TopicsModel>> getUpcomingInsights(int limit, TopicsModel topics) {
        // Uses fetchList's deletable variant under the fixed name upComingInsight; clearLocal keys
        // the saved result by the given topic's author uid, so topics must be non-null.
        if (!BaseRepository.enabled && !requestedKeys.containsKey("upComingInsight"))
            return runRequestOnce(limit, "upComingInsight");
        return fetchList(BaseRepository.FetchRequest.ofSourceDeletable("upComingInsight", true, new RemoteSource<TopicsModel>() {
            @Override
            public Task<List<TopicsModel>> getLocal() {
                return localRepo.getUpcomingInsights(limit, topics);
            }

            @Override
            public Task<?> prepare(List<TopicsModel> concreteList) {
                return InsightRepository.purgeStaleList(InsightRepository.this, concreteList);
            }

            @Override
            public Task<Void> clearLocal() {
                return InsightRepository.this.saveRequestResult("upComingInsight", topics.getUserUid(), null, null, true, true);
            }

            @Override
            public Task<List<TopicsModel>> getRemote() {
                return remoteRepo.getUpcomingInsights(limit, topics);
            }

            @Override
            public Task<Void> saveLocal(List<TopicsModel> localData) {
                return localRepo.cacheList(localData);
            }
        }));
    }

    @Override
    public Task<Void> removeInsight(String uid, String source) {
        // Delegates to the local source only; the remote store is not touched.
        return localRepo.removeInsight(uid, source);
    }

    @Override
    public Task<Void> saveRequestResult(String name, String key, String[] collection, String filter, boolean publishOnly, boolean isAscending) {
        // Delegates to the local source only, which stores the request result used by the
        // clearLocal callbacks.
        return localRepo.saveRequestResult(name, key, collection, filter, publishOnly, isAscending);
    }

    // Starts the request for the given key only once; repeated calls get an empty task.
    public final Task runRequestOnce(int amount, String key) {
        if (requestedKeys.containsKey(key))
            return StringUtils2.emptyListTask();

        // The key is recorded before the background task starts, so a repeat call while it runs
        // gets the empty-list task instead of a second run. The returned task completes when the
        // source handed to TestInsightsTask is set.
        requestedKeys.put(key, true);
        TaskCompletionSource<List<TopicsModel>> source = new TaskCompletionSource<>();
        new CallbackAsyncTask<>(new TestInsightsTask(this, amount, source)).execute();
        return source.getTask();
    }
}

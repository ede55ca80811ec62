/*
 * Keeps per-request paging state in memory (cached models, cursors, offsets, flags and the uids
 * already handed out) and uses it to combine a source's local store with Firestore reads. The
 * fetch methods fetchOne, fetchList and fetchWithCache first try the in-memory cache for a
 * request, then the source's local store, then its remote read, and pass remote results through
 * prepare and saveLocal before caching them. queryModels, fetchQueryCursor and fetchQueryList page
 * through a local query or a Firestore query and record the last uid as the cursor for the next
 * page. Static helpers validate models, fill in their title and username through prepareAndSave,
 * and build underscore-joined strings. All state lives in one CacheState keyed by a request
 * string, and clearData resets one key and marks it exhausted so the next fetch reloads it.
 */
package com.evrovan.erudirereader.base;

import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.user.local.UserEntity_;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppContainer;
import unnamed.AppLog;
import unnamed.BackgroundTaskCallback;
import unnamed.BatchWriteHelper;
import unnamed.CacheEntity;
import unnamed.CacheModel;
import unnamed.CallbackAsyncTask;
import unnamed.DefaultCallbacks;
import unnamed.ClearListener;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import unnamed.FilterRequester;
import com.google.firebase.firestore.Query;
import unnamed.FirstPassFilter;
import unnamed.FollowManager;
import com.google.firebase.firestore.ListenerRegistration;
import unnamed.LocalWriteListener;
import unnamed.ModelCache;
import unnamed.ModelResultListener;
import unnamed.NameSync;
import unnamed.Preconditions;
import unnamed.PublicationRepository;
import unnamed.RefetchFilter;
import unnamed.SaveResultListener;
import unnamed.SubscriptionCache;
import unnamed.UserUtils;
import unnamed.VoteRepository;
import unnamed.WriteResultListener;

/**
 * Most instance methods read or write the shared cache field, so one instance holds the paging
 * state of every request string it has been given. Many methods name that key more. Changing how
 * one method treats a key changes what every other fetch method sees for that key.
 */
public class BaseRepository {
    /**
     * Assigned only in the constructor. Its maps are changed from Task success listeners and from
     * the completion callback in queryModels, not under a lock.
     */
    public CacheState cache;
    /**
     * Holds uids of documents read with mark4Deletion set, or returned by fetchSnapshotAs without
     * existing. The field starts null and is created under the instance lock in getDeletedUids, so
     * go through that method rather than the field.
     */
    public Map<String, Boolean> deletedUids;
    public Erudire app;
    /**
     * Created on first use by takeHolder or peekHolder. takeHolder removes the entry it returns
     * and peekHolder leaves it in place.
     */
    public Map<String, ValueHolder<?>> valueHolders;
    public static boolean enabled = true;
    /** Searches go to the search index; when false, search pages list recent items from the repositories. */
    public static boolean useSearchIndex = true;
    /**
     * When true, fetchQueryList rewrites any model whose uid differs from its document id and
     * commits the change in a batch. It starts false.
     */
    public boolean initialized;

    /**
     * Every map here is keyed by the request string. loaded and filters are left null by the
     * constructor and are created by getLoadedFlags and getFilters.
     */
    public static class CacheState {
        /**
         * For each request, maps uid to model. LinkedHashMap keeps the order in which models were
         * first cached, so values() returns them in that order, and caching a known uid again
         * replaces the value but keeps its position.
         */
        public Map<String, LinkedHashMap<String, Object>> localModels;
        /**
         * The uids queryModels has returned from the local store for each request, with no
         * duplicates. In fetchWithCache, filterOutUids drops remote items whose uid is in this
         * list and removes each matched uid from it.
         */
        public Map<String, List<String>> dispatchedUids;
        /**
         * How many local rows queryModels has already read for a request, so the next local page
         * starts there. getOffset reads a missing entry as 0.
         */
        public Map<String, Integer> offsets;
        /**
         * The uid of the last model of the latest page, which fetchQueryCursor and fetchQueryList
         * look up as a document to build a startAfter query. An empty string means there is no
         * position to continue from.
         */
        public Map<String, String> cursors;
        /**
         * isFresh reads a missing entry as true. refreshInBackground sets it false while its
         * remote read starts, and fetchQueryList saves a cursor only when the request was fresh at
         * call time.
         */
        public Map<String, Boolean> fresh;

        /**
         * fetchWithCache reads a missing entry as true, meaning the local store is still worth
         * reading. It sets the entry false once the local read comes back short or empty, or once
         * it hands the request to the remote.
         */
        public Map<String, Boolean> loaded;

        /**
         * Set true by refreshInBackground after the local store has been rewritten. When such a
         * request is also exhausted, fetchList and fetchWithCache clear the exhausted flag and
         * reset this one through setFilterFlag.
         */
        public Map<String, Boolean> updated;

        /**
         * The request keys seen so far, in first-seen order and without duplicates. clearAll walks
         * this list.
         */
        public List<String> requested;

        /**
         * isExhausted reads a missing entry as false. True makes the fetch methods skip the memory
         * cache and the local read, clear the source's local store and read remote again.
         * clearData sets it true, and cacheModels with reset sets it back to false.
         */
        public Map<String, Boolean> exhausted;

        /**
         * Only whether an entry exists matters. While one exists, fetchWithCache runs remote
         * results through the dispatched-uid filter instead of saving them locally. clearData
         * removes the entry.
         */
        public Map<String, String> filters;

        public CacheState() {
            localModels = new LinkedHashMap<>();
            dispatchedUids = new HashMap<>();
            offsets = new HashMap<>();
            cursors = new HashMap<>();
            fresh = new HashMap<>();
            updated = new HashMap<>();
            requested = new ArrayList<>();
            exhausted = new HashMap<>();
        }

        /**
         * Returns the live map rather than a copy, so writes through it change the exhausted state
         * of the given CacheState directly.
         */
        public static Map getExhaustedMap(CacheState state) {
            return state.exhausted;
        }

        /**
         * A request that was never marked counts as fresh. For example, with no entry for "feed"
         * this returns true, and after fresh.put("feed", false) it returns false.
         */
        public boolean isFresh(String request) {
            Boolean flag = fresh.get(request);
            if (flag == null) return true;

            return flag;
        }

        /**
         * Writes the updated map, not filters. The fetch methods pass false here to clear the
         * background-refresh marker once they have acted on it.
         */
        public void setFilterFlag(String request, boolean flag) {
            updated.put(request, flag);
        }

    }

    /**
     * Boxes one value of any type. takeHolder and peekHolder look these up in valueHolders by
     * request string.
     */
    public static class ValueHolder<T> {
        public T value;

        public ValueHolder(String key, final T value) {
            this.value = value;
        }
    }

    /**
     * The repository starts with an empty CacheState and initialized false, so fetchQueryList does
     * no uid correction until a caller sets initialized.
     */
    public BaseRepository(final Erudire app) {
        this.app = app;
        cache = new CacheState();
    }

    /**
     * Uses BaseRepository.class rather than getClass(), so the result is "BaseRepository" for
     * subclasses too unless they override this method.
     */
    public String getTag() {
        return BaseRepository.class.getSimpleName();
    }

    /**
     * Creates the loaded map on first call and returns the same live map afterwards.
     */
    public final Map<String, Boolean> getLoadedFlags() {
        if (cache.loaded == null) {
            cache.loaded = new HashMap<>();
        }

        return cache.loaded;
    }

    /**
     * Creates the filters map on first call. clearData checks the field for null directly instead
     * of calling this method.
     */
    public final Map<String, String> getFilters() {
        if (cache.filters == null) {
            cache.filters = new HashMap<>();
        }

        return cache.filters;
    }

    /** Forgets what was requested, so the next fetches go to the sources again. */
    public void reset() {
        clearAll();
    }

    /**
     * Clears the data of every key in requested but keeps the keys in the list, so isRequested
     * stays true for them and each one is left marked exhausted.
     */
    public void clearAll() {
        for (String request : cache.requested) {
            clearData(request);
        }
    }

    /**
     * The contains check keeps requested free of duplicates. It scans the list, so the cost grows
     * with the number of distinct keys.
     */
    public void markRequested(String request) {
        if (!cache.requested.contains(request)) {
            cache.requested.add(request);
        }
    }

    /**
     * Returns null when nothing is stored for the request. Because the entry is removed, a second
     * call for the same key also returns null.
     */
    public <T> ValueHolder<T> takeHolder(String request) {
        if (valueHolders == null) {
            valueHolders = new HashMap<>();
        }

        // The cast is unchecked, so a holder stored with a different value type only fails with a
        // ClassCastException where its value is used.
        ValueHolder<T> holder = (ValueHolder<T>) valueHolders.get(request);
        valueHolders.remove(request);

        return holder;
    }

    public <T> ValueHolder<T> peekHolder(String request) {
        if (valueHolders == null) {
            valueHolders = new HashMap<>();
        }

        ValueHolder<T> holder = (ValueHolder<T>) valueHolders.get(request);
        return holder;
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseFirestoreModel> LinkedHashMap<String, T> getLocalCache(String request) {
        if (cache.localModels.get(request) == null) {
            cache.localModels.put(request, new LinkedHashMap<>());
        }

        return (LinkedHashMap<String, T>) (LinkedHashMap) cache.localModels.get(request);
    }

    /**
     * Returns 0 when no offset has been stored for the request.
     */
    public int getOffset(String request) {
        Integer offset = cache.offsets.get(request);
        return offset == null ? 0 : offset;
    }

    /**
     * Returns null for a null request or one with no stored cursor, and an empty string when an
     * empty cursor was the first one saved.
     */
    public String getCursor(String request) {
        if (request == null) return null;
        String cursor = cache.cursors.get(request);
        getTag();
        String message = request + " requested for a startAfter which returns : "
                + (TextUtils.isEmpty(cursor) ? "empty" : cursor);
        AppLog.log();
        return cursor;
    }

    /**
     * Passes the request through Preconditions.checkNotNull before the list lookup.
     */
    public boolean isRequested(String request) {
        Preconditions.checkNotNull(request, "request must not be null");
        return cache.requested.contains(request);
    }

    /**
     * Returns false when no flag has been stored for the request.
     */
    public boolean isExhausted(String request) {
        Boolean exhausted = cache.exhausted.get(request);
        if (exhausted == null) return false;

        return exhausted;
    }

    public void setExhausted(String request, boolean exhausted) {
        cache.exhausted.put(request, exhausted);
    }

    /**
     * Removes the cursor, offset and filter for the request. It empties the request's model map
     * and dispatched list in place instead of removing them, so any reference already held sees
     * them empty. Afterwards the request counts as exhausted.
     */
    public void clearData(String request) {
        cache.cursors.remove(request);
        cache.offsets.remove(request);
        LinkedHashMap<String, Object> localCache = cache.localModels.get(request);
        if (localCache != null) {
            localCache.clear();
            cache.localModels.put(request, localCache);
        }

        // Because of this flag, the next fetch for the request skips the memory cache and the
        // local read, clears the source's local store and reads remote again.
        CacheState.getExhaustedMap(cache).put(request, true);
        if (cache.filters != null) {
            cache.filters.remove(request);
        }

        List<String> dispatchedUids = cache.dispatchedUids.get(request);
        if (dispatchedUids != null) {
            dispatchedUids.clear();
            cache.dispatchedUids.put(request, dispatchedUids);
        }
    }

    /**
     * Does nothing for a key that was never requested. For known keys it has the same effect as
     * clearData.
     */
    public void clearDataIfRequested(String request) {
        if (!cache.requested.contains(request)) {
            return;
        }

        clearData(request);
    }

    /**
     * Uses the uid of the last model as the cursor, so [a, b, c] saves "c". An empty list passes
     * "", which updateCursor ignores when a cursor is already saved. Either way the request is
     * registered.
     */
    public void saveModels(String request, List<? extends BaseFirestoreModel> models) {
        String cursor = "";
        if (!models.isEmpty()) {
            cursor = models.get(models.size() - 1).getUid();
        }

        updateCursor(request, cursor);
        if (!cache.requested.contains(request)) {
            cache.requested.add(request);
        }
    }

    /**
     * Registers the request before the cursor check, so it is added to requested even when the new
     * cursor is then ignored.
     */
    public void updateCursor(String request, String cursor) {
        if (!cache.requested.contains(request)) {
            cache.requested.add(request);
        }

        // an empty cursor never replaces a saved one
        if (!TextUtils.isEmpty(cache.cursors.get(request)) && TextUtils.isEmpty(cursor)) {
            return;
        }
        cache.cursors.put(request, cursor);
    }

    /**
     * The offset is always stored. An empty cursor from a local read returns before the request is
     * registered, and only a non-empty cursor reaches updateCursor.
     */
    public void setOffsetAndCursor(String more, int offset, String cursor,
                                   boolean isFromLocal) {
        cache.offsets.put(more, offset);

        if (TextUtils.isEmpty(cursor) && isFromLocal) {
            getTag();
            AppLog.log();
            return;
        }

        if (!cache.requested.contains(more)) {
            cache.requested.add(more);
        }

        if (!TextUtils.isEmpty(cursor)) {
            updateCursor(more, cursor);
        }
    }

    /**
     * Merges the models into the request's map by uid and skips null entries. For example, {a: A1}
     * merged with [A2, b] becomes {a: A2, b: B} in that order. reset does not empty the map. It
     * only sets exhausted back to false.
     */
    public void cacheModels(String request, List<? extends BaseFirestoreModel> models, boolean reset) {
        if (reset) {
            getTag();
            AppLog.log();
            CacheState.getExhaustedMap(cache).put(request, false);
        }

        if (cache.localModels.get(request) == null) {
            cache.localModels.put(request, new LinkedHashMap<>());
        }

        LinkedHashMap<String, Object> localCopy = cache.localModels.get(request);

        if (localCopy == null) {
            localCopy = new LinkedHashMap<>();
        }

        for (BaseFirestoreModel model : models) {
            if (model == null) continue;

            localCopy.put(model.getUid(), model);
        }

        cache.localModels.put(request, localCopy);
    }

    /**
     * isDuplicate defaults to false, so an implementation only has to provide prepareRemote.
     * saveFiltered schedules the task from prepareRemote next to prepareAndSave for each model it
     * keeps.
     */
    public interface DuplicateFilter<T extends BaseFirestoreModel> {
        default boolean isDuplicate(T model) {
            return false;
        }

        Task<?> prepareRemote(T model);
    }

    /**
     * prepares and saves every valid model that the filter does not report as a duplicate,
     * removing the others from the list
     *
     * @param models list of models
     * @param filter the duplicate filter used to save the data
     * @return a task which resolves with it's result ignored
     */
    public <T extends BaseFirestoreModel> Task<?> saveFiltered(List<T> models,
                                                               DuplicateFilter<T> filter) {
        // Removing through the iterator changes the caller's list, so after the call it holds only
        // the models that were scheduled.
        Iterator<T> iterator = models.iterator();
        List<Task<?>> tasks = new ArrayList<>();
        while (iterator.hasNext()) {
            T model = iterator.next();
            if (isInvalid(model) || filter.isDuplicate(model)) {
                iterator.remove();
                continue;
            }

            tasks.add(prepareAndSave(model));
            tasks.add(filter.prepareRemote(model));
        }

        // whenAllSuccess fails as soon as any task fails. With an empty list it completes at once
        // with an empty result.
        return Tasks.whenAllSuccess(tasks);
    }

    /**
     * A model is invalid when it is null, has no uid, or belongs to a user that
     * UserUtils.isTestUserById reports. A model with no user uid is still valid.
     */
    public static boolean isInvalid(BaseFirestoreModel model) {
        // && binds tighter than ||, so the test-user check runs only when the model has a user
        // uid.
        return model == null ||
                model.getUid() == null ||
                model.getUserUid() != null && UserUtils.isTestUserById(model.getUserUid());
    }

    /**
     * prepare receives a whole page. The fetch methods call it on remote results before saveLocal.
     */
    public interface ListWriter<result> {
        Task<?> prepare(List<result> models);
    }

    /**
     * The single-model form of ListWriter, which fetchOne uses through SingleSource before
     * saveLocal.
     */
    public interface SingleWriter<result> {
        Task<?> prepare(result model);
    }

    /**
     * Declares no methods. fetchWithCache stores a FilterRequester in this type and casts it back
     * to reach its repository and remote fields.
     */
    public interface Callback<result> {

    }

    /**
     * getRemote() reads a full page and getRemote(limit) a page of at most limit items. The
     * limited form by default passes this source and the limit to
     * DefaultCallbacks.getLocalLimited. The default saveLocal stores nothing and succeeds at once,
     * and the default clearLocal goes to DefaultCallbacks.deleteLocalAll.
     */
    public interface RemoteSource<data> extends ListWriter<data> {
        Task<List<data>> getRemote();

        default Task<List<data>> getRemote(int limit) {
            return DefaultCallbacks.getLocalLimited(this, limit);
        }

        default Task<Void> saveLocal(List<data> models) {
            return completedTask(null);
        }

        default Task<Void> clearLocal() {
            return DefaultCallbacks.deleteLocalAll(this);
        }

        Task<List<data>> getLocal();
    }

    /**
     * fetchOne treats a null result from getLocal as "not stored locally" and then reads remote. A
     * remote result that is null or marked for deletion resolves the fetch with null.
     */
    public interface SingleSource<data> extends SingleWriter<data> {
        Task<data> getRemote();

        Task<data> getLocal();

        Task<Void> clearLocal();

        Task<Void> saveLocal(data model);
    }

    /**
     * Holds the parameters of one fetch. useCache defaults to true, preload to false and limit to
     * 0. fetchWithCache requires a positive limit, so requests for it need create or
     * createWithDelete with limit above 0.
     */
    public static class FetchRequest<data extends BaseFirestoreModel> {
        public String request;
        public RemoteSource<data> source;
        public boolean forceRefresh;
        public SingleSource<data> singleSource;
        public int limit;
        public boolean useCache = true;
        public boolean preload = false;
        public Class<data> dataClass;
        public String uid;

        /**
         * deleteInBackground is passed into create's useCache argument, so it ends up in useCache.
         * preload is set on the result afterwards.
         */
        public static <data extends BaseFirestoreModel> FetchRequest
                <data> createWithDelete(int limit,
                                        boolean deleteInBackground,
                                        boolean preload,
                                        RemoteSource<data> source,
                                        boolean forceRefresh,
                                        String request) {
            FetchRequest<data> fetchRequest = create(limit, deleteInBackground, source, forceRefresh, request);
            fetchRequest.preload = preload;

            return fetchRequest;
        }

        /**
         * Sets limit, source, forceRefresh and useCache, and leaves preload false and singleSource
         * null.
         */
        public static <data extends BaseFirestoreModel> FetchRequest<data> create(int limit,
                                                                                  boolean useCache,
                                                                                  RemoteSource<data> source,
                                                                                  boolean forceRefresh,
                                                                                  String request) {
            FetchRequest<data> fetchRequest = new FetchRequest<>(request);
            fetchRequest.limit = limit;
            fetchRequest.request = request;
            fetchRequest.source = source;
            fetchRequest.forceRefresh = forceRefresh;
            fetchRequest.useCache = useCache;
            return fetchRequest;
        }

        /**
         * Leaves limit at 0 and useCache true, which suits fetchList because it reads no limit.
         */
        public static <data extends BaseFirestoreModel> FetchRequest<data>
        ofSourceDeletable(String request, boolean preload, RemoteSource<data> source) {
            FetchRequest<data> fetchRequest = new FetchRequest<>(request);
            fetchRequest.request = request;
            fetchRequest.preload = preload;
            fetchRequest.source = source;
            return fetchRequest;
        }

        /**
         * Sets only the key and the source, so preload stays false and fetchList will not refresh
         * in the background.
         */
        public static <data extends BaseFirestoreModel> FetchRequest<data>
        ofSource(String request, RemoteSource<data> source) {
            FetchRequest<data> fetchRequest = new FetchRequest<>(request);
            fetchRequest.request = request;
            fetchRequest.source = source;
            return fetchRequest;
        }

        /**
         * Fills the three fields fetchOne checks: singleSource, uid and dataClass.
         */
        public static <data extends BaseFirestoreModel> FetchRequest<data>
        ofSingle(String request, String uid, SingleSource<data> source, Class<data> _class) {
            FetchRequest<data> fetchRequest = new FetchRequest<>(request);
            fetchRequest.request = request;
            fetchRequest.singleSource = source;
            fetchRequest.dataClass = _class;
            fetchRequest.uid = uid;

            return fetchRequest;
        }

        public FetchRequest(String request) {
            this.request = request;
        }
    }

    /**
     * items are what the local read returned, and needsRemote is true when they fall short of the
     * limit. As a non-static inner class, each instance keeps a reference to its repository.
     */
    public class LocalResult<T extends BaseFirestoreModel> {
        public List<T> items;
        public boolean needsRemote;

        public LocalResult(List<T> items, boolean needsRemote) {
            this.items = items;
            this.needsRemote = needsRemote;
        }
    }

    /**
     * Looks for the uid across all request maps when any of them holds a model of the exact
     * requested class. Failing that, it reads the single source's local store and then its remote.
     * When the request is exhausted it clears local first and goes straight to remote. A remote
     * result is prepared, saved locally and cached under the request with reset.
     */
    public <T extends BaseFirestoreModel> Task<T> fetchOne(FetchRequest<T> request) {
        String more = request.request;
        SingleSource<T> source = request.singleSource;
        Class<T> _class = request.dataClass;
        String uid = request.uid;

        markRequested(more);

        Preconditions.checkNotNull(source, "can not proceed without a TasksInfoSingleListener");
        Preconditions.checkNotNull(uid, "can not proceed without a data uid");
        Preconditions.checkNotNull(_class, "can not proceed without a data class");

        // runRemote ends false as soon as any cached model has exactly the requested class. The
        // break leaves only the inner loop, but the flag stays false.
        boolean runRemote = true;
        // the memory cache is only searched when it holds a model of the requested class
        for (Map.Entry<String, LinkedHashMap<String, Object>> entry : cache.localModels.entrySet()) {
            if (entry.getValue().isEmpty()) continue;

            // Uses getClass().equals, so an instance of a subclass of the requested class does not
            // count as a match.
            for (Object o : entry.getValue().values()) {
                if (o.getClass().equals(_class)) {
                    runRemote = false;
                    break;
                }
            }
        }

        // The first request map that contains the uid wins. When no map contains it, the method
        // falls through to the local and remote path below.
        if (!runRemote && !isExhausted(more)) {
            TaskCompletionSource<T> holder = new TaskCompletionSource<>();

            BaseFirestoreModel model = null;

            for (Map.Entry<String, LinkedHashMap<String, Object>> entry : cache.localModels.entrySet()) {
                if (!entry.getValue().containsKey(uid)) continue;
                model = (BaseFirestoreModel) entry.getValue().get(uid);
                break;
            }

            if (model != null) {
                holder.trySetResult((T) model);
                return holder.getTask();
            }
        }

        // The work runs in a continuation of an already-finished task, which Tasks schedules on
        // the main thread, so this method returns before any source call starts.
        return Tasks.forResult(null).continueWithTask(res -> {
            TaskCompletionSource<T> holder = new TaskCompletionSource<>();

            // When the request is not exhausted, the local store is read first and the remote is
            // read only when local returns null.
            if (!isExhausted(more))
                source.getLocal().addOnSuccessListener(model -> {
                    if (model != null) {
                        cacheModels(more, HelperMethodUtil.wrapInList(model), false);
                        holder.trySetResult(model);
                    } else {
                        source.getRemote().addOnSuccessListener(fromServer -> {
                            // A remote result that is null or marked for deletion resolves with
                            // null and is not saved or cached.
                            if (fromServer != null && !fromServer.isMark4Deletion()) {
                                source.prepare(fromServer).addOnSuccessListener(success -> {
                                    source.saveLocal(fromServer)
                                            .addOnSuccessListener(success1 -> {
                                                // reset true also clears the request's exhausted
                                                // flag, so later calls can be answered from memory.
                                                cacheModels(more, HelperMethodUtil.wrapInList(fromServer), true);
                                                holder.trySetResult(fromServer);
                                            })
                                            .addOnFailureListener(holder::trySetException);
                                }).addOnFailureListener(holder::trySetException);
                            } else {
                                holder.trySetResult(null);
                            }
                        }).addOnFailureListener(holder::trySetException);
                    }
                }).addOnFailureListener(e -> {
                    // A failed local read is logged and fails the returned task. Failures from the
                    // remote chain are passed straight to holder.
                    getTag();
                    String message = more.concat(" request failed reason : ");
                    AppLog.error();
                    holder.trySetException(e);
                });
            else
                source.clearLocal().addOnSuccessListener(v -> source.getRemote()
                        .addOnSuccessListener(result -> {
                            if (result != null && !result.isMark4Deletion()) {
                                source.prepare(result).addOnSuccessListener(success -> {
                                    source.saveLocal(result)
                                            .addOnSuccessListener(success1 -> {
                                                cacheModels(more, HelperMethodUtil.wrapInList(result), true);
                                                holder.trySetResult(result);
                                            })
                                            .addOnFailureListener(holder::trySetException);
                                }).addOnFailureListener(holder::trySetException);
                            } else {
                                holder.trySetResult(null);
                            }
                        })
                        .addOnFailureListener(holder::trySetException))
                        .addOnFailureListener(e -> {
                            getTag();
                            String message = more.concat(" request failed reason : ");
                            AppLog.error();
                            holder.trySetException(e);
                        });
            return holder.getTask();
        });
    }

    /**
     * Answers from an in-memory copy, then from the source's local store, then from
     * fetchFreshFromRemote. No limit applies to any step.
     */
    public <T extends BaseFirestoreModel> Task<List<T>> fetchList(FetchRequest<T> request) {
        String more = request.request;

        RemoteSource<T> source = request.source;
        Preconditions.checkNotNull(source, "can not proceed without a TasksInfoListener");

        // For example, after an earlier call cached 3 models under "feed" and the key is not
        // exhausted, this returns those 3 without calling the source.
        if (!this.<T>getLocalCache(more).isEmpty() && !isExhausted(more)) {
            TaskCompletionSource<List<T>> holder = new TaskCompletionSource<>();
            Collection<T> data = this.<T>getLocalCache(more).values();

            // a copy of the cached values is returned
            holder.trySetResult(new ArrayList<>(data));
            return holder.getTask();
        }

        // updated together with exhausted means a background refresh has rewritten the local store
        // since the key was cleared. Clearing exhausted lets the read below use that local data
        // instead of deleting it.
        Boolean updatedFlag = cache.updated.get(more);
        if (updatedFlag == null) updatedFlag = false;
        if (updatedFlag && isExhausted(more)) {
            setExhausted(more, false);
            cache.setFilterFlag(more, false);
        }

        markRequested(more);
        return Tasks.forResult(null).continueWithTask(task -> {
            TaskCompletionSource<List<T>> holder = new TaskCompletionSource<>();
            if (!isExhausted(more)) {
                getTag();
                String message = "getting all local data for " + more;
                AppLog.log();

                source.getLocal().addOnSuccessListener(data -> {
                    // A non-empty local result is cached and returned at once. With preload set, a
                    // background refresh then rewrites the local store without changing this
                    // result.
                    if (!data.isEmpty()) {
                        cacheModels(more, data, false);
                        holder.trySetResult(data);

                        getTag();
                        String resultMessage = "got all local data with a result of " + data.size();
                        AppLog.log();

                        if (request.preload) {
                            refreshInBackground(source, more);
                        }
                    } else {
                        getTag();
                        AppLog.log();

                        // An empty local store goes to remote. Because the key is not exhausted
                        // here, fetchFreshFromRemote does not clear local first.
                        fetchFreshFromRemote(more, source)
                                .addOnSuccessListener(holder::trySetResult)
                                .addOnFailureListener(holder::trySetException);
                    }
                }).addOnFailureListener(holder::trySetException);
            } else {
                // An exhausted key skips the local read, and fetchFreshFromRemote clears the local
                // store before the remote read.
                fetchFreshFromRemote(more, source)
                        .addOnSuccessListener(holder::trySetResult)
                        .addOnFailureListener(e -> {
                            getTag();
                            String failMessage = more.concat(" request failed reason : ");
                            AppLog.error();
                            holder.trySetException(e);
                        });
            }
            return holder.getTask();
        });
    }

    /**
     * Works in three stages: clear local when the key is exhausted, read remote, then cache the
     * result with reset and pass it through prepare and saveLocal. The task resolves with the
     * remote list, or fails at the first stage that fails.
     */
    public final <T extends BaseFirestoreModel> Task<List<T>> fetchFreshFromRemote(String more,
                                                                                   RemoteSource<T> source) {
        return Tasks.forResult(null)
                .continueWithTask(task -> {
                    TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<>();
                    if (isExhausted(more)) {
                        getTag();
                        String message = "clearing " + more + " local data for update";
                        AppLog.log();

                        // The clear's success is handed to ClearListener with the completion
                        // source, which this stage waits on.
                        source.clearLocal()
                                .addOnSuccessListener(new ClearListener(taskCompletionSource))
                                .addOnFailureListener(taskCompletionSource::trySetException);
                    } else {
                        taskCompletionSource.trySetResult(null);
                    }
                    return taskCompletionSource.getTask();
                })
                .continueWithTask(task -> {
                    TaskCompletionSource<List<T>> taskCompletionSource = new TaskCompletionSource<>();
                    getTag();
                    String message = "getting remote data for " + more;
                    AppLog.log();

                    source.getRemote()
                            .addOnSuccessListener(taskCompletionSource::trySetResult)
                            .addOnFailureListener(taskCompletionSource::setException);
                    return taskCompletionSource.getTask();
                })
                .continueWithTask(task -> {
                    TaskCompletionSource<List<T>> holder = new TaskCompletionSource<>();

                    // continueWithTask runs even when the previous stage failed, and getResult
                    // then rethrows that failure, which fails this stage too.
                    List<T> models = task.getResult();
                    if (models != null) {
                        getTag();
                        String message = "got remote data with a result of " + models.size();
                        AppLog.log();

                        // The memory cache is updated before prepare and saveLocal, so it holds
                        // the models even if saving locally later fails. A null list skips caching
                        // but is still passed to prepare and saveLocal.
                        cacheModels(more, models, true);
                        getTag();
                        String cacheMessage = "updating memory cache...total data to supply " + models.size();
                    }

                    source.prepare(models)
                            .addOnSuccessListener(aVoid -> {
                                source.saveLocal(models)
                                        .addOnSuccessListener(v -> {

                                            if (models != null) {
                                                getTag();
                                                String localMessage = "updating local data..." + models.size();
                                                AppLog.log();
                                            }

                                            holder.trySetResult(models);
                                        }).addOnFailureListener(e -> {
                                    getTag();
                                    String failMessage = more.concat(" request failed reason : ");
                                    AppLog.error();
                                    holder.trySetException(e);
                                });
                            }).addOnFailureListener(holder::trySetException);
                    return holder.getTask();
                });
    }

    /** completedTask under the name AppUtils calls it by. */
    public static <M> Task<M> completed(M model) {
        return completedTask(model);
    }

    /**
     * Returns a task that has already succeeded with the given value, which may be null.
     */
    public static <M> Task<M> completedTask(M model) {
        TaskCompletionSource<M> completionSource = new TaskCompletionSource<>();
        completionSource.setResult(model);
        return completionSource.getTask();
    }

    /**
     * Splits models by uid. Matches are removed from models and from uids, both in place. The
     * callback gets the matches followed by what remains, and the returned task resolves with what
     * remains. Example: models [a, b, c] with uids [b] leaves models [a, c] and uids [], and the
     * callback gets [b, a, c].
     */
    public final <M extends BaseFirestoreModel> Task<List<M>> filterOutUids(List<M> models,
                                                                            List<String> uids,
                                                                            unnamed.Callback<List<M>> callback) {
        return Tasks.forResult(null).continueWithTask(task -> {
            Iterator<M> iterator = models.iterator();
            // A null or empty uid list returns models unchanged and does not call the callback.
            if (uids == null || uids.isEmpty()) {
                return completedTask(models);
            }

            List<M> filteredList = new ArrayList<>();

            int count = 0;
            while (iterator.hasNext()) {
                M model = iterator.next();
                if (uids.contains(model.getUid())) {
                    iterator.remove();
                    count++;
                    filteredList.add(model);
                    // Removing the matched uid means each dispatched uid filters out at most one
                    // item across the calls that share this list.
                    uids.remove(model.getUid());
                }
            }

            getTag();
            String message = "a total of " + count + " items where filtering out";
            AppLog.log();

            filteredList.addAll(models);
            callback.onResult(filteredList);

            return completedTask(models);
        });
    }

    /**
     * Serves memory first, then up to limit items from the local store, and tops a short local
     * page up from remote. It can drop remote items already dispatched and refetch to fill the
     * gap. It then appends the remote items after the local ones, caches everything with reset and
     * returns the combined list. forceRefresh bypasses the memory cache.
     */
    public <T extends BaseFirestoreModel> Task<List<T>> fetchWithCache(FetchRequest<T> request) {
        String more = request.request;
        boolean forceRefresh = request.forceRefresh;
        RemoteSource<T> source = request.source;
        int limit = request.limit;
        boolean isFromDialog = request.useCache;

        Preconditions.checkNotNull(source, "can not proceed without a tasksInfoListener");
        // Rejects a limit of 0 or less, which is the default on FetchRequest.
        Preconditions.checkArgument(limit > 0, "limit must not be less than 0");

        if (!this.<T>getLocalCache(more).isEmpty() && !isExhausted(more) && !forceRefresh) {
            TaskCompletionSource<List<T>> holder = new TaskCompletionSource<>();
            Collection<T> data = this.<T>getLocalCache(more).values();
            // a copy of the cached values is returned
            holder.trySetResult(new ArrayList<>(data));
            return holder.getTask();
        }

        if (!forceRefresh) {
            Boolean updatedFlag = cache.updated.get(more);

            if (updatedFlag == null) updatedFlag = false;
            if (updatedFlag && isExhausted(more)) {
                setExhausted(more, false);
                cache.setFilterFlag(more, false);
            }
        }

        // The first call only registers the key. A later call without forceRefresh clears the
        // key's data, which marks it exhausted, so that call skips the local read, clears the
        // local store and reads remote.
        if (!isRequested(more)) markRequested(more);
        else if (!forceRefresh) clearDataIfRequested(more);

        return Tasks.forResult(null).continueWithTask(task -> {
            TaskCompletionSource<List<T>> sourceTaskCompletionSource =
                    new TaskCompletionSource<>();
            TaskCompletionSource<LocalResult<T>> localSource = new TaskCompletionSource<>();

            // A missing loaded flag counts as true, so the local store is read on the first call.
            Boolean flag = getLoadedFlags().get(more);
            if (flag == null) flag = true;

            // The local store is read only while loaded is true and the key is not exhausted.
            // Otherwise a null LocalResult sends the request to a full remote read.
            if (flag && !isExhausted(more)) {
                getTag();
                String message = "getting local data for " +
                        more +
                        " with an offset of " +
                        getOffset(more);
                AppLog.log();

                source.getLocal()
                        .addOnSuccessListener(models -> {
                            // With forceRefresh, an empty local result falls through to the last
                            // branch with needsRemote set, so the remote is read with the full
                            // limit.
                            if (models.isEmpty() && !forceRefresh) {
                                getLoadedFlags().put(more, false);
                                localSource.trySetResult(null);
                                getTag();
                                AppLog.log();
                            } else if (!models.isEmpty() && models.size() >= limit) {
                                cacheModels(more, models, false);
                                getTag();
                                String limitMessage = "local data is available with required limit :" + limit;
                                AppLog.log();
                                localSource.trySetResult(new LocalResult<>(models, false));
                            } else {
                                // local data is not enough, the remainder comes from remote
                                getLoadedFlags().put(more, false);
                                // Only whether an entry exists is checked later, so the stored
                                // text does not matter. While it exists, remote results are
                                // filtered against dispatched uids instead of being saved locally.
                                getFilters().put(more, "filter");
                                int dispatched = cache.dispatchedUids.get(more) != null
                                        ? cache.dispatchedUids.get(more).size() : 0;
                                getTag();
                                String exhaustedMessage =
                                        "local data has been completely exhausted with dispatched item of " + dispatched;
                                AppLog.log();
                                getTag();
                                String resultMessage = "local current data result is : -- " + models.size();
                                localSource.trySetResult(new LocalResult<>(models, true));
                            }
                        })
                        .addOnFailureListener(localSource::trySetException);
            } else {
                localSource.trySetResult(null);
            }

            localSource
                    .getTask()
                    .addOnSuccessListener(data -> {
                        // A full local page is returned as it is, and with preload a background
                        // refresh follows.
                        if (data != null && !data.items.isEmpty() && !data.needsRemote) {
                            sourceTaskCompletionSource
                                    .trySetResult(data.items);

                            if (request.preload)
                                refreshInBackground(source, more);
                        } else if (isFromDialog && data != null && !data.items.isEmpty()
                                && !forceRefresh) {
                            sourceTaskCompletionSource.trySetResult(data.items);

                            if (request.preload)
                                refreshInBackground(source, more);
                        } else if (data == null || data.items.isEmpty() && !forceRefresh || data.needsRemote) {
                            Tasks.forResult(null)
                                    .continueWithTask(task1 -> {
                                        // Marks the key fresh before the remote read, undoing any
                                        // false left by refreshInBackground.
                                        cache.fresh.put(more, true);
                                        TaskCompletionSource<Void> complete = new TaskCompletionSource<>();
                                        if (isExhausted(more)) {
                                            getTag();
                                            AppLog.log();

                                            source.clearLocal()
                                                    .addOnSuccessListener(complete::trySetResult)
                                                    .addOnFailureListener(complete::trySetException);
                                        } else {
                                            complete.trySetResult(null);
                                        }

                                        return complete.getTask();
                                    })
                                    .continueWithTask(task1 -> {
                                        TaskCompletionSource<List<T>> next = new TaskCompletionSource<>();

                                        // Setting loaded false makes later calls for this key skip
                                        // the local read.
                                        getLoadedFlags().put(more, false);
                                        if (data != null && data.needsRemote) {
                                            // Fetches only what local lacks. For example, limit 10
                                            // with 4 local items requests 6 from remote.
                                            int remoteLimit = limit - data.items.size();
                                            getTag();
                                            String cursorMessage =
                                                    "handling request over to remote with continuation uid : -- " + getCursor(more);
                                            AppLog.log();
                                            getTag();
                                            String limitMessage = "getting remote data with a limit of " + remoteLimit;

                                            source.getRemote(remoteLimit)
                                                    .addOnSuccessListener(models -> {

                                                        next.trySetResult(models);

                                                        getTag();
                                                        String remoteMessage = "remote continued from local with a result of "
                                                                + models.size() + " items";
                                                        AppLog.log();
                                                    })
                                                    .addOnFailureListener(next::trySetException);
                                        } else {
                                            getTag();
                                            AppLog.log();

                                            // With no local items to top up, the source reads a
                                            // full remote page with no limit.
                                            source.getRemote()
                                                    .addOnSuccessListener(next::trySetResult)
                                                    .addOnFailureListener(
                                                            next::trySetException);
                                        }

                                        return next.getTask();
                                    })
                                    .continueWithTask(task1 -> {
                                        // getResult rethrows a remote failure, so a failed read
                                        // fails the rest of the chain.
                                        List<T> models = task1.getResult();

                                        if (models != null) {
                                            getTag();
                                            String remoteMessage = "got remote data with a result of ---" + models.size();
                                            AppLog.log();
                                        }

                                        getTag();
                                        AppLog.log();

                                        return Tasks.forResult(null)
                                                .continueWithTask(task2 -> {
                                                    TaskCompletionSource<List<T>> __source =
                                                            new TaskCompletionSource<>();

                                                    // prepare runs on the whole remote page, and
                                                    // WriteResultListener is given __source and the
                                                    // models to complete this stage.
                                                    source.prepare(models)
                                                            .addOnSuccessListener(new WriteResultListener(__source, models))
                                                            .addOnFailureListener(__source::trySetException);

                                                    return __source.getTask();
                                                });

                                    })
                                    .continueWithTask(task1 -> {
                                        TaskCompletionSource<List<T>> next = new TaskCompletionSource<>();

                                        List<T> items = task1.getResult();

                                        // Without a filter the remote items are saved to the local
                                        // store as they are. With one they are filtered against
                                        // dispatched uids and not saved locally.
                                        boolean hasFilter = getFilters().get(more) != null;

                                        if (!hasFilter) {
                                            source.saveLocal(items)
                                                    .addOnSuccessListener(v -> {
                                                        if (items != null) {
                                                            getTag();
                                                            String localMessage = "updating local data..." + items.size();
                                                            AppLog.log();
                                                        }

                                                        next.trySetResult(items);
                                                    }).addOnFailureListener(next::trySetException);
                                        } else {
                                            getTag();
                                            AppLog.log();

                                            final Callback<List<T>> requestMore =
                                                    new FilterRequester(BaseRepository.this, source);

                                            // The body blocks on Tasks.await, which throws when
                                            // called on the main thread, so it runs on
                                            // HelperMethodUtil.getExecutor().
                                            Tasks.call(HelperMethodUtil.getExecutor(),
                                                    () -> {
                                                        // ls is the size of the remote page, which the loop
                                                        // tries to reach again after filtering.
                                                        int ls = items.size();
                                                        // remove all items that were already dispatched
                                                        List<T> filteredItems =
                                                                Tasks.await(filterOutUids(
                                                                        items,
                                                                        cache.dispatchedUids
                                                                                .get(more),
                                                                        new FirstPassFilter<>(
                                                                                BaseRepository.this,
                                                                                requestMore)));

                                                        // request more data until enough items remain or
                                                        // there is no more data
                                                        while (filteredItems.size() < ls) {
                                                            getTag();
                                                            AppLog.log();

                                                            // For example, 6 remote items of which 2 were
                                                            // already dispatched leave 4, so 2 more are
                                                            // requested.
                                                            int newLimit =
                                                                    ls - filteredItems.size();

                                                            FilterRequester requester = (FilterRequester) requestMore;
                                                            requester.repository.getTag();
                                                            String filterMessage =
                                                                    "filter remote data for duplicate. requesting more data with limit = "
                                                                            + newLimit;
                                                            AppLog.log();

                                                            // requester.remote holds the source given to
                                                            // FilterRequester, so the refetch goes to the same
                                                            // source with the smaller limit.
                                                            List<T> refetched =
                                                                    (List<T>) Tasks.await(requester.remote.getRemote(newLimit));
                                                            // An empty refetch ends the loop with fewer than ls
                                                            // items. A non-empty one is filtered and the loop
                                                            // checks the count again.
                                                            if (refetched.isEmpty()) {
                                                                getTag();
                                                                String emptyMessage =
                                                                        "no more data to filter returning with a total of "
                                                                                + filteredItems.size();
                                                                break;
                                                            }

                                                            // Refetched items are filtered against the same
                                                            // list, from which earlier calls have already
                                                            // removed the uids they matched.
                                                            List<T> __filteredItems =
                                                                    Tasks.await(filterOutUids(
                                                                            refetched,
                                                                            cache.dispatchedUids
                                                                                    .get(more),
                                                                            new RefetchFilter<>(
                                                                                    BaseRepository.this,
                                                                                    requestMore)));

                                                            filteredItems.addAll(__filteredItems);
                                                        }

                                                        return filteredItems;
                                                    })
                                                    .addOnSuccessListener(next::trySetResult)
                                                    .addOnFailureListener(
                                                            next::trySetException);
                                        }

                                        return next.getTask();
                                    })
                                    .continueWithTask(task1 -> {
                                        TaskCompletionSource<List<T>> next = new TaskCompletionSource<>();

                                        List<T> models = task1.getResult();

                                        // The remote items are appended to the local list in
                                        // place, so local items come first. For example, 4 local
                                        // and 6 remote give 10.
                                        if (data != null && models != null) {
                                            // we have items from both local and remote
                                            List<T> allItems = data.items;
                                            allItems.addAll(models);
                                            models = allItems;

                                            if (data.needsRemote) {
                                                getTag();
                                                String totalMessage = "total data retrieved is now " + models.size();
                                                AppLog.log();
                                            }
                                        }

                                        if (models != null) {
                                            // reset true clears the exhausted flag, so the next
                                            // call can be answered from memory.
                                            cacheModels(more, models, true);

                                            getTag();
                                            String cacheMessage =
                                                    "updating memory cache...total data to supply " + models.size();
                                            AppLog.log();
                                        }

                                        // The result is null when remote returned null and there
                                        // were no local items.
                                        next.trySetResult(models);

                                        return next.getTask();
                                    })
                                    .addOnSuccessListener(sourceTaskCompletionSource::trySetResult)
                                    .addOnFailureListener(e -> sourceTaskCompletionSource.trySetException(e));
                        }
                    })
                    .addOnFailureListener(e -> {
                        getTag();
                        String failMessage = more.concat(" request failed reason : ");
                        AppLog.error();
                        sourceTaskCompletionSource.trySetException(e);
                    });

            return sourceTaskCompletionSource.getTask();
        });
    }

    /**
     * Removes the key's cursor and sets fresh false while getRemote() is started, then restores
     * both 300 ms later whatever the outcome. The remote page is prepared, the local store is
     * cleared and the page is saved locally. On success updated is set true for the next fetch to
     * notice, and nothing is added to the memory cache.
     */
    public final <T extends BaseFirestoreModel> void refreshInBackground(RemoteSource<T> source,
                                                                         String more) {
        getTag();
        String message = more.concat(" getting remote in background then updating cache");
        AppLog.log();

        boolean isFresh = cache.isFresh(more);
        // the saved cursor is cleared while the background request starts and restored afterwards
        String cursor = getCursor(more);
        cache.cursors.remove(more);
        cache.fresh.put(more, false);
        Task<List<T>> __source = source.getRemote();

        // new Handler() binds to the calling thread's Looper and throws on a thread without one,
        // so this method must run on a looper thread such as the main thread.
        new Handler().postDelayed(() -> {
            cache.fresh.put(more, isFresh);
            updateCursor(more, cursor);
        }, 300L);

        __source
                .continueWithTask(task -> {
                    List<T> models = task.getResult();

                    TaskCompletionSource<List<T>> holder = new TaskCompletionSource<>();
                    // When prepare returns no task, the models go straight to the next stage.
                    Task<?> ___source = source.prepare(models);

                    if (___source != null) {
                        ___source.addOnSuccessListener(new SaveResultListener(holder, models))
                                .addOnFailureListener(holder::trySetException);
                    } else {
                        holder.trySetResult(models);
                    }
                    return holder.getTask();
                })
                .continueWithTask(task -> {

                    List<T> models = task.getResult();
                    TaskCompletionSource<List<T>> holder = new TaskCompletionSource<>();
                    // The local store is cleared before saving, so afterwards it holds only the
                    // refreshed page.
                    Task<?> ___source = source.clearLocal();
                    ___source
                            .addOnSuccessListener(v -> {
                                source.saveLocal(models)
                                        .addOnSuccessListener(
                                                new LocalWriteListener(holder, models))
                                        .addOnFailureListener(holder::trySetException);
                            })
                            .addOnFailureListener(holder::trySetException);

                    return holder.getTask();
                })
                .addOnSuccessListener(models -> {
                    getTag();
                    String updatedMessage = more.concat(" local data updated with " + models.size() + " fresh data");
                    AppLog.log();

                    // This flag lets fetchList and fetchWithCache un-exhaust the key and read the
                    // refreshed local store instead of clearing it.
                    cache.updated.put(more, true);
                })
                .addOnFailureListener(e -> {
                    // Restores fresh only if it is still false, so a true value set meanwhile by
                    // fetchWithCache is kept.
                    if (!cache.isFresh(more)) {
                        cache.fresh.put(more, isFresh);
                    }
                    getTag();
                    String failMessage = more.concat(" failed to update localData with fresh data");
                    AppLog.error();
                });
    }

    /**
     * Works like saveFiltered without the duplicate check or the remote step. Invalid models are
     * removed from the caller's list and every other model goes through prepareAndSave.
     */
    public static Task<?> saveAllModels(List<? extends BaseFirestoreModel> data) {
        Iterator<? extends BaseFirestoreModel> iterator = data.iterator();
        List<Task<?>> tasks = new ArrayList<>();
        while (iterator.hasNext()) {
            BaseFirestoreModel model = iterator.next();
            if (isInvalid(model)) {
                iterator.remove();
                continue;
            }

            tasks.add(prepareAndSave(model));
        }

        return Tasks.whenAllSuccess(tasks);
    }

    /**
     * Arrays of String, Boolean, Long or Integer become their non-null elements, each followed by
     * "_". For example, {"a", null, "b"} gives "a_b_". null gives "", and anything else, including
     * other array types, goes through String.valueOf.
     */
    public static String stringify(Object object) {
        if (object instanceof String[]) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            for (String str : (String[]) object) {
                if (str == null) continue;
                builder.append(str).append("_");
            }

            return builder.toString();
        }

        if (object instanceof Boolean[]) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            for (Boolean element : (Boolean[]) object) {
                if (element == null) continue;
                builder.append(String.valueOf(element)).append("_");
            }

            return builder.toString();
        }

        if (object instanceof Long[]) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            for (Long element : (Long[]) object) {
                if (element == null) continue;
                builder.append(String.valueOf(element)).append("_");
            }

            return builder.toString();
        }

        if (object instanceof Integer[]) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            for (Integer element : (Integer[]) object) {
                if (element == null) continue;
                builder.append(String.valueOf(element)).append("_");
            }

            return builder.toString();
        }

        if (object == null) return "";
        return String.valueOf(object);
    }

    /**
     * A single argument is stringified with no separator added, so ("feed") gives "feed". With
     * several, each part is followed by "_", so ("feed", null, 3) gives "feed__3_".
     */
    public static String stringifyAll(Object... strings) {
        if (strings == null) return "";

        if (strings.length == 1) {
            if (strings[0] == null) return "";
            return stringify(strings[0]);
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (Object element : strings) {
            builder.append(stringify(element)).append("_");
        }

        return builder.toString();
    }

    /**
     * Listens to the model's document and, on each later snapshot, passes a freshly prepared copy
     * to the callback, or null once the document is gone. The listener is removed when the owner's
     * lifecycle is destroyed.
     */
    public static <M extends BaseFirestoreModel> void observeDocument(final M model,
                                                                      final Class<?> _class,
                                                                      final LifecycleOwner owner,
                                                                      final unnamed.Callback<M> callback) {
        // Test content gets no listener and no lifecycle observer.
        if (HelperMethodUtil.isTestContent(model)) return;

        DocumentReference ref = model.getRef();

        final ListenerRegistration registration = ref.addSnapshotListener(new EventListener() {
            // Set once the first snapshot has been skipped. Each model's listener has its own
            // flag.
            public AtomicBoolean firstEvent = new AtomicBoolean(false);

            @Override
            public void onEvent(Object o,
                                FirebaseFirestoreException e) {
                DocumentSnapshot documentSnapshot = (DocumentSnapshot) o;
                // Errors and null snapshots are ignored and the listener stays registered.
                if (e != null) return;

                if (documentSnapshot == null) return;

                // the first snapshot is skipped unless the model was cached
                if (!firstEvent.get() && !model.isCachedData()) {
                    firstEvent.set(true);
                    return;
                }

                if (documentSnapshot.exists()) {
                    BaseFirestoreModel data = (BaseFirestoreModel) documentSnapshot.toObject(_class);

                    // ModelResultListener is given the callback and the converted model, to run
                    // once prepareAndSave succeeds.
                    prepareAndSave(data)
                            .addOnSuccessListener(new ModelResultListener(callback, data));
                } else {
                    callback.onResult(null);
                }
            }
        });

        // Ties the snapshot registration to the owner so it is removed on onDestroy. The observer
        // then removes itself.
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner o) {
                registration.remove();
                o.getLifecycle().removeObserver(this);
            }
        });
    }

    /**
     * Builds a reference without reading the document.
     */
    public DocumentReference getFirestoreDoc(String collection, String uid) {
        return FirebaseFirestore.getInstance().collection(collection).document(uid);
    }

    /**
     * Reads one document by uid. A document with mark4Deletion true resolves with null and its uid
     * is recorded in deletedUids. Otherwise the result is toObject, which is null for a missing
     * document. The memory and local caches are not touched.
     */
    public <M extends BaseFirestoreModel> Task<M> fetchByUid(String more,
                                                             String collection,
                                                             String uid,
                                                             Class<M> _class) {
        markRequested(more);

        return Tasks.forResult(null).continueWithTask(task -> {
            TaskCompletionSource<M> holder = new TaskCompletionSource<>();

            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            // These checks run inside the continuation, so anything they throw fails the returned
            // task instead of reaching the caller.
            Preconditions.checkNotNull(collection, "data collection must not be null");
            CollectionReference reference = firestore.collection(collection);
            Preconditions.checkNotNull(uid, "data uid  must not be null");
            reference.document(uid)
                    .get()
                    .addOnSuccessListener(documentSnapshot -> {
                        Boolean flag = documentSnapshot.getBoolean("mark4Deletion");
                        if (flag != null && flag) {
                            getDeletedUids().put(uid, true);
                            holder.trySetResult(null);
                        } else {
                            holder.trySetResult(documentSnapshot.toObject(_class));
                        }
                    }).addOnFailureListener(holder::trySetException);

            return holder.getTask();
        });
    }

    /**
     * Synchronizing on the repository makes creating the map happen once. Use of the returned map
     * itself is not synchronized.
     */
    public final Map<String, Boolean> getDeletedUids() {
        synchronized (this) {
            if (deletedUids == null) {
                deletedUids = new HashMap<>();
            }

            return deletedUids;
        }
    }

    /**
     * Resolves with the first document of the query converted to clazz, or with null when the
     * query returns nothing.
     */
    public <M extends BaseFirestoreModel> Task<M> fetchSnapshotAs(Query snapshotQuery,
                                                                  Class<M> clazz) {
        return Tasks.forResult(null).continueWithTask(task -> {
            TaskCompletionSource<M> holder = new TaskCompletionSource<>();
            snapshotQuery
                    .get()
                    .addOnSuccessListener(snapshots -> {
                        if (!snapshots.isEmpty() && snapshots.getDocuments().get(0).exists()) {
                            holder.trySetResult(snapshots.getDocuments().get(0).toObject(clazz));
                        } else {
                            if (!snapshots.isEmpty()) {
                                // Objects.requireNonNull throws inside this listener when the
                                // first document has no uid field.
                                getDeletedUids().put((String) Objects.requireNonNull(
                                        snapshots.getDocuments().get(0).get("uid")), true);
                            }
                            holder.trySetResult(null);
                        }
                    }).addOnFailureListener(holder::trySetException);
            return holder.getTask();
        });
    }

    /**
     * manager.getModels reads up to limit rows from the current offset in onBackgroundTask, and
     * taskComplete then moves the offset, saves the cursor and records the dispatched uids. The
     * returned task resolves with the rows.
     */
    public <M extends CacheModel, C extends CacheEntity<M, C>> Task<List<M>> queryModels(final ModelCache<M, C> manager,
                                                                                                final int limit,
                                                                                                final QueryBuilder<C> query,
                                                                                                final String more,
                                                                                                final boolean delete) {
        TaskCompletionSource<List<M>> holder = new TaskCompletionSource<>();
        new CallbackAsyncTask<>(new BackgroundTaskCallback() {
            @Override
            public Object onBackgroundTask(Object[] params, CallbackAsyncTask xu) {
                QueryBuilder[] qbs = (QueryBuilder[]) params;
                return manager.getModels(limit, getOffset(more), qbs[0]);
            }

            @Override
            public void taskComplete(Object result) {
                final List localModels = (List) result;

                // The offset moves by the number of rows returned. For example, offset 20 and 10
                // rows give 30, so the next call starts at row 30.
                int newOffset = localModels.size() + getOffset(more);
                cache.offsets.put(more, newOffset);

                String cursor;
                if (localModels.isEmpty()) {
                    cursor = "";
                } else {
                    cursor = ((BaseFirestoreModel) localModels.get(localModels.size() - 1)).getUid();
                }

                // An empty page with delete set leaves the cursor and the requested list
                // untouched. Otherwise saveModels stores the last uid as the cursor.
                if (TextUtils.isEmpty(cursor) && delete) {
                    getTag();
                    AppLog.log();
                } else {
                    saveModels(more, localModels);
                    getTag();
                    String message = more + " from local saved a startAfter for remote : " + cursor;
                    AppLog.log();
                }

                // Appends only uids not yet in the list, so each uid appears once however many
                // pages repeat it.
                List<String> dispatchedUids = cache.dispatchedUids.get(more);
                if (dispatchedUids == null) dispatchedUids = new ArrayList<>();
                for (BaseFirestoreModel model : (List<BaseFirestoreModel>) localModels) {
                    if (dispatchedUids.contains(model.getUid())) continue;
                    else dispatchedUids.add(model.getUid());
                }
                cache.dispatchedUids.put(more, dispatchedUids);
                holder.trySetResult(localModels);
            }
        }).execute(new QueryBuilder[]{query});
        return holder.getTask();
    }

    /**
     * For home requests with a key, it continues after the document named by the saved cursor and
     * then saves the last document's uid field as the new cursor. Other calls run the query as
     * given and save nothing.
     */
    public Task<List<DocumentSnapshot>> fetchQueryCursor(final Query snapshotQuery,
                                                         String collection,
                                                         String more,
                                                         boolean isHome) {

        Preconditions.checkNotNull(snapshotQuery, "factory query must not be null");
        Preconditions.checkNotNull(collection, "data collection must not be null");

        final String _col = collection;
        return Tasks.forResult(null).continueWithTask(task -> {
            TaskCompletionSource<Query> holder = new TaskCompletionSource<>();
            if (isHome && more != null) {
                String uid = getCursor(more);
                if (!TextUtils.isEmpty(uid)) {
                    FirebaseFirestore.getInstance()
                            .collection(_col)
                            .document(uid)
                            .get()
                            .addOnSuccessListener(snapshot -> {
                                if (snapshot.exists()) {
                                    holder.trySetResult(snapshotQuery.startAfter(snapshot));
                                } else {
                                    // When the cursor document no longer exists, the query is not
                                    // run and the result is an empty list.
                                    holder.trySetResult(null);
                                }
                            })
                            .addOnFailureListener(holder::trySetException);
                } else {
                    holder.trySetResult(snapshotQuery);
                }
            } else {
                holder.trySetResult(snapshotQuery);
            }
            return holder.getTask();
        }).continueWithTask(task -> {
            TaskCompletionSource<List<DocumentSnapshot>> holder = new TaskCompletionSource<>();
            Query newQuery = task.getResult();
            if (newQuery == null) {
                holder.trySetResult(new ArrayList<>());
                return holder.getTask();
            }

            newQuery
                    .get()
                    .addOnSuccessListener(snapshots -> {
                        String lastUidReference = null;
                        if (!snapshots.isEmpty()) {
                            int lastDocumentIndex = snapshots.getDocuments().size() - 1;
                            DocumentSnapshot lastDocument =
                                    snapshots.getDocuments().get(lastDocumentIndex);
                            lastUidReference = lastDocument.getString("uid");
                        }

                        if (more != null && isHome) {
                            // An empty page passes null, which updateCursor ignores when a cursor
                            // is already saved, so the position is kept.
                            updateCursor(more, lastUidReference);
                        }

                        holder.trySetResult(snapshots.getDocuments());
                    }).addOnFailureListener(holder::trySetException);

            return holder.getTask();
        });
    }

    /**
     * Continues after the cursor document when isFromDialog is set and a cursor exists, converts
     * the snapshots to _class, optionally corrects uids, and saves the cursor when the key was
     * fresh at call time.
     */
    public <M extends BaseFirestoreModel> Task<List<M>>
    fetchQueryList(final Query query,
                   String path,
                   String more,
                   final Class<M> _class,
                   final boolean isFromDialog) {
        Preconditions.checkNotNull(query, "factory query must not be null");
        Preconditions.checkNotNull(path, "data collection must not be null");

        // Both values are read when the method is called, not when the query runs, so a background
        // refresh in between does not change them.
        boolean fresh = cache.isFresh(more);
        String cursor = getCursor(more);
        final String _col = path;

        return Tasks.forResult(null).continueWithTask(task -> {
            TaskCompletionSource<Query> holder = new TaskCompletionSource<>();
            // A missing or deleted cursor document resolves with null, which the next stage turns
            // into an empty list.
            if (isFromDialog && more != null) {
                if (!TextUtils.isEmpty(cursor)) {
                    FirebaseFirestore.getInstance()
                            .collection(_col)
                            .document(cursor)
                            .get()
                            .addOnSuccessListener(snapshot -> {
                                if (snapshot.exists()) {
                                    holder.trySetResult(query.startAfter(snapshot));
                                } else {
                                    holder.trySetResult(null);
                                }
                            }).addOnFailureListener(holder::trySetException);
                } else {
                    holder.trySetResult(query);
                }
            } else {
                holder.trySetResult(query);
            }
            return holder.getTask();
        }).continueWithTask(task -> {

            TaskCompletionSource<List<M>> future = new TaskCompletionSource<>();

            Query newQuery = task.getResult();
            if (newQuery == null) {
                future.trySetResult(new ArrayList<>());
                return future.getTask();
            }

            newQuery
                    .get()
                    .addOnSuccessListener(snapshots -> {
                        getTag();
                        String message = "converting ".concat(_class.toString()).concat(" snapshot to object");
                        AppLog.log();

                        List<M> result = snapshots.toObjects(_class);
                        if (initialized) {
                            // models whose uid differs from their document id are corrected
                            BatchWriteHelper helper = new BatchWriteHelper();
                            // toObjects converts documents in order, so result.get(i) belongs to
                            // document i.
                            for (int i = 0, iLimit = snapshots.getDocuments().size(); i < iLimit; i++) {
                                M model = result.get(i);
                                DocumentReference ref =
                                        snapshots.getDocuments().get(i).getReference();

                                String uid = model.getUid();
                                String snapshotUid = ref.getId();

                                if (!snapshotUid.equals(uid)) {
                                    result.get(i).setUid(ref.getId());
                                    helper.set(ref, "uid", ref.getId());
                                    getTag();
                                    String fixMessage = "applying uid fix by changing " + uid + " to " + snapshotUid;
                                    AppLog.log();
                                }
                            }

                            // The batch is committed only when at least one uid was corrected, and
                            // the result does not wait for the commit.
                            if (helper.operationCount > 0) helper.commit();
                        }

                        // saveModels stores the last uid of this page as the cursor for the next
                        // dialog page.
                        if (more != null && isFromDialog && fresh) {
                            saveModels(more, result);
                        }

                        future.trySetResult(result);
                    }).addOnFailureListener(e -> {
                future.trySetException(e);
                getTag();
                AppLog.error();
            });

            return future.getTask();
        });
    }

    /**
     * Title-cases the model's title, then starts the follow, vote and subscription tasks and fills
     * in the username, from the user cache or by fetching the user. The returned task succeeds
     * only when all of these tasks succeed.
     */
    public static Task<?> prepareAndSave(BaseFirestoreModel model) {
        List<Task<?>> tasks = new ArrayList<>();

        if (model.getTitle() != null) {
            String modelTitle = model.getTitle();
            // For example, "  Hello WORLD " becomes "hello world" before splitWords and capitalize
            // rebuild it word by word with single spaces.
            modelTitle = modelTitle.toLowerCase().trim();
            if (!TextUtils.isEmpty(modelTitle)) {
                String[] strings = HelperMethodUtil.splitWords(modelTitle);
                modelTitle = "";
                for (int i = 0; i < strings.length; i++) {
                    String str = strings[i];
                    modelTitle = modelTitle.concat(HelperMethodUtil.capitalize(str)
                            .concat(i == strings.length - 1 ? "" : " "));
                }

                model.setTitle(modelTitle.trim());
            }
        }

        tasks.add(FollowManager.getInstance().followUser(model));
        tasks.add(VoteRepository.getInstance().syncVote(model));
        tasks.add(SubscriptionCache.subscribe(model));

        // A cached user entry supplies the username at once. Otherwise the user is fetched and
        // UserUtils.updateUsername completes taskCompletionSource.
        if (AppContainer.getInstance().getUserCacheManger()
                .getStringValue(model.getUserUid(), UserEntity_.uid) != null) {
            String username = AppContainer.getInstance().getUserCacheManger()
                    .getStringValue(model.getUserUid(), UserEntity_.username);
            model.setUsername(username);

            NameSync.getInstance().syncName(username);
            tasks.add(completedTask(null));
        } else {
            TaskCompletionSource<UserModel> taskCompletionSource = new TaskCompletionSource<>();
            final BaseFirestoreModel _model = model;
            PublicationRepository.getInstance()
                    .fetchUserByUid(model.getUserUid())
                    .addOnSuccessListener(user -> {
                        UserUtils.updateUsername(_model, taskCompletionSource, user);
                    }).addOnFailureListener(taskCompletionSource::trySetException);
            tasks.add(taskCompletionSource.getTask());
        }

        // whenAllSuccess fails if any of the tasks fails, so one failed lookup fails the whole
        // preparation.
        return Tasks.whenAllSuccess(tasks);
    }

    /** A cache key of one kind for one item, e.g. the resume id of one category's slides. */
    public static String createKey(String kind, String id) {
        // Joins with one underscore, so ("slides", "42") gives "slides_42". A null id gives
        // "slides_null".
        return kind + "_" + id;
    }
}

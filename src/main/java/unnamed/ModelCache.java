/*
 * Keeps a size-limited local store of models in an ObjectBox box, turning each model into a cache
 * entity keyed by its entity index uid and back again on reads. Writes go through addEntity or
 * manageLocalStorage. When a batch arrives while the box already holds more than maxCacheSize
 * entries, removeEntity prunes the oldest entries by dateProperty in the background. During that
 * prune the shared recycling flag is set, so writes that arrive are parked in pendingUpdates and
 * replayed once pruning ends, with the instance lock guarding both writes and replay. Reads either
 * query synchronously on the caller's thread or wrap the query in a Play services Task, and some
 * read paths flag BaseFirestoreModel results as coming from cache.
 */
package unnamed;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.android.AndroidScheduler;
import io.objectbox.query.QueryBuilder;
import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataSubscription;
import io.objectbox.reactive.ErrorObserver;
import io.objectbox.reactive.SubscriptionBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

public class ModelCache<Model extends CacheModel, Cache extends CacheEntity<Model, Cache>>
{
    public static String TAG = "un2";

    /**
     * Upper bound on stored entities before a multi-entity batch triggers pruning;
     * manageLocalStorage treats 0 as no limit. Both constructors lower values above 1000 to 1000.
     */
    public long maxCacheSize;
    /**
     * Passed to each entity's canKeep when deciding whether an entry picked for pruning or
     * deletion stays.
     */
    public final Erudire context;


    /**
     * Entities written while recycling is set; removeEntity replays and clears them under the
     * instance lock. Created lazily by getPendingUpdates, so read it through that method.
     */
    public List<Cache> pendingUpdates;

    public ModelCache(Class<Cache> cls, Property<Cache> dateProperty, Property<Cache> indexProperty,
                      long maxCacheSize)
    {
        // Uses the application-wide Erudire instance; the other constructor takes it from the
        // caller.
        context = Erudire.getInstance();

        cacheBox = AppContainer.getObjectBoxStore().boxFor(cls);

        this.dateProperty = dateProperty;
        this.indexProperty = indexProperty;

        // A size of 0 or above 1000 becomes 1000, so pruning cannot be switched off here: 0 gives
        // 1000, 250 stays 250, 5000 gives 1000.
        this.maxCacheSize = maxCacheSize != 0 && maxCacheSize <= 1000 ? maxCacheSize : 1000;
    }

    public ModelCache(Erudire context, Class<Cache> cls, Property<Cache> dateProperty, Property<Cache> indexProperty,
                      long maxCacheSize)
    {
        this.context = context;

        cacheBox = AppContainer.getObjectBoxStore().boxFor(cls);

        this.dateProperty = dateProperty;
        this.indexProperty = indexProperty;

        // Unlike the other constructor, 0 is kept as given, and manageLocalStorage treats 0 as no
        // size limit; only values above 1000 are lowered to 1000.
        this.maxCacheSize = maxCacheSize <= 1000 ? maxCacheSize : 1000;
    }

    /**
     * Box for the entity class, taken from the shared ObjectBox store; every query and write in
     * this class goes through it.
     */
    public Box<Cache> cacheBox;
    /**
     * Sort key for pruning: manageLocalStorage picks the entries that come first in ascending
     * order of this property.
     */
    public Property<Cache> dateProperty;
    /**
     * String property matched against a model's entity index uid; when it is null, queryCacheData
     * and the id-based deletes find nothing.
     */
    public Property<Cache> indexProperty;


    /**
     * Writes one entity straight to the box or, while a prune is running, parks it in
     * pendingUpdates. The instance lock keeps this from interleaving with manageLocalStorage and
     * with the replay in removeEntity. There is no size check here, so single writes never trigger
     * pruning.
     */
    private synchronized void addEntity(Cache entity)
    {
        if (entity == null)
        {
            return;
        }
        if (isRecycling())
        {
            // An equal entry already queued is replaced rather than added again, so the replay
            // writes only the latest copy; equality is whatever the entity class's equals defines.
            if (getPendingUpdates().contains(entity))
            {
                int index = getPendingUpdates().indexOf(entity);
                getPendingUpdates().set(index, entity);
            } else
            {
                getPendingUpdates().add(entity);
            }
        } else
        {
            getBox().put(entity);
        }
    }

    /**
     * Null-tolerant conversion that also flags BaseFirestoreModel results as cached; readers that
     * call entity.convertToModel directly set the flag only where they do so themselves.
     */
    private Model convertToModel(Cache entity)
    {
        if (entity != null)
        {

            Model model = entity.convertToModel(entity);

            if (model instanceof BaseFirestoreModel)
            {
                ((BaseFirestoreModel) model).setCache(true);
            }


            return model;
        }

        return null;
    }

    // find or create the cache entry and update it from the model
    private Cache getCache(Model cache2)
    {
        // The entity is built or updated but not stored; callers pass it on to addEntity or
        // manageLocalStorage. A null model gives null.
        if(cache2 == null) return null;

        if (cache2.getEntityIndexUid() != null)
        {
            Cache cache = getCacheData(cache2.getEntityIndexUid());

            // No stored entry yet, so a fresh entity is made by reflection in getInstance; if that
            // fails the result is null and the list-based callers skip it.
            if (cache == null)
            {
                cache = getInstance();
                if (cache != null)
                {
                    cache = cache.updateCache(cache2);
                }
            } else
            {
                cache = cache.updateCache(cache2);
            }
            return cache;
        } else
        {
            // A model without an entity index uid cannot be matched by queryCacheData later, so
            // this throws instead of returning an entity.
            throw new RuntimeException(cache2.toString() + " Object id is null...did you forget override getUid");
        }
    }

    /**
     * Returns the entries to delete by taking out of the given list itself every entry whose
     * canKeep answers true; the delete flag is passed through to canKeep. Example: of five entries
     * where two report canKeep, the same list comes back holding three.
     */
    private List<Cache> filterDeletable(List<Cache> cache, boolean delete)
    {
        for (Iterator<Cache> iterator = cache.iterator(); iterator.hasNext(); )
        {
            Cache cacheIt = iterator.next();
            boolean canKeep = cacheIt.canKeep(cacheIt, context, delete);
            if (canKeep)
            {
                iterator.remove();
            }
        }
        return cache;
    }

    /**
     * Caller-side veto used by deleteCache(String, DeletionFilter): answering false lets the entry
     * be removed, true keeps it.
     */
    public interface DeletionFilter<Model extends CacheModel, Cache extends CacheEntity<Model, Cache>>
    {
        boolean canKeep(Cache entity);
    }

    /**
     * Lazily creates the queue so every caller works on the same list.
     */
    private List<Cache> getPendingUpdates()
    {
        if (pendingUpdates == null)
        {
            pendingUpdates = new ArrayList<>();
        }
        return pendingUpdates;
    }

    /**
     * True while removeEntity is pruning for size; addEntity and the over-limit branch of
     * manageLocalStorage then queue writes instead of putting them. It is set in removeEntity
     * before the background step starts and cleared in its completion listener.
     */
    public boolean recycling;

    private boolean isRecycling()
    {
        return recycling;
    }

    private void setRecycling(boolean recycling)
    {
        this.recycling = recycling;
    }

    /**
     * Stores a batch and starts pruning when the box already holds more than maxCacheSize entries.
     * Every branch returns an already completed task, so callers waiting on it do not wait for
     * pruning. The lock is reentrant, so the single-entity branch can call the synchronized
     * addEntity.
     */
    private synchronized Task<Void> manageLocalStorage(List<Cache> entities)
    {
        if (entities != null && !entities.isEmpty())
        {
            if (entities.size() == 1)
            {
                // One entity skips the size check entirely and follows addEntity's queue-or-put
                // rule.
                addCacheData(entities.get(0));
                return BaseRepository.completedTask(null);
            }

            long cacheSize = getBox().count();

            // cache is over its size limit
            if (maxCacheSize != 0 && cacheSize > maxCacheSize)
            {
                // A prune is already running: the whole batch waits in pendingUpdates and is
                // written when that prune finishes.
                if (isRecycling())
                {
                    getPendingUpdates().addAll(entities);
                    return BaseRepository.completedTask(null);
                } else
                {
                    // Fetches the oldest entries, twice as many as the batch, before the batch is
                    // put, so the new entries are never among them. Example: limit 1000, count
                    // 1005, batch of 10: the 20 oldest are fetched, 10 are put, and those of the
                    // 20 that canKeep does not keep are removed later.
                    List<Cache> oldCache = getBox().query().order(getDateProperty()).build().find(0, entities.size() * 2);
                    getBox().put(entities);
                    // Pruning runs asynchronously with recycling set; its task is not awaited
                    // here.
                    this.removeEntity(oldCache, true)
                            .addOnSuccessListener(aVoid -> AppLog.logSuccess());
                    return BaseRepository.completedTask(null);
                }
            } else
            {
                // At or under the limit, or with no limit (0), the batch is put without pruning.
                // The count is taken before the put, so 995 stored plus a batch of 10 leaves 1005
                // until the next batch prunes.
                getBox().put(entities);

                return BaseRepository.completedTask(null);
            }

        } else
        {
            return BaseRepository.completedTask(null);
        }
    }

    /**
     * Looks up one entry by its index value; a null id or a missing index property gives null
     * without running a query. With several matches the first is returned.
     */
    private Cache queryCacheData(String id)
    {
        if(id == null) return null;

        if(getIndexProperty() != null)
        {
            return getBox().query()
                    .equal(getIndexProperty(), id).build().findFirst();

        } else
        {
            return null;
        }
    }

    /**
     * Deletes the entries that canKeep does not keep, off the calling thread, then replays writes
     * queued meanwhile. With recycling true it raises the shared flag first so concurrent writes
     * are queued. Explicit deletes pass false and leave the flag alone, but still replay and clear
     * any queue. The returned task completes only after removal and replay.
     */
    private Task<Void> removeEntity(List<Cache> oldCache, boolean recycling)
    {
        if (oldCache != null && !oldCache.isEmpty())
        {
            if (recycling)
            {
                // Raised synchronously, before the background step, so writes arriving right after
                // this call are already queued.
                setRecycling(true);
            }

            TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<>();

            // Starts from a finished task so the filter runs on the executor from HelperMethodUtil
            // instead of the caller's thread.
            Tasks.forResult(null)
                    .continueWithTask(HelperMethodUtil.getExecutor(), task ->
                    {
                        try
                        {
                            // If canKeep throws, the failure is logged and becomes an empty list,
                            // so nothing is removed but the flag is still cleared and the queue
                            // still replayed below.
                            return BaseRepository.completedTask(filterDeletable(oldCache, recycling));
                        } catch (Exception ignored)
                        {
                            AppLog.logError();
                            return BaseRepository.completedTask(new ArrayList<Cache>());
                        }
                    })
                    .addOnCompleteListener(task ->
                    {
                        // The step above turns exceptions into an empty list, so getResult does
                        // not throw here.
                        List<Cache> cacheList = task.getResult();

                        if (cacheList != null)
                        {
                            getBox().remove(cacheList);
                        }

                        // Held with the writers' lock, so a batch written on another thread
                        // waits until the replay and clear are done instead of being queued
                        // between them and cleared unwritten.
                        synchronized (this)
                        {
                            // Cleared before the replay, so manageLocalStorage and addEntity write
                            // the queued entries instead of queueing them again.
                            if (recycling)
                            {
                                setRecycling(false);
                            }

                            if (!getPendingUpdates().isEmpty())
                            {
                                // A copy is replayed because the queue is cleared right after; a
                                // replayed batch that is over the limit can start a new prune.
                                manageLocalStorage(new ArrayList<>(getPendingUpdates()));
                            }

                            getPendingUpdates().clear();
                        }

                        taskCompletionSource.setResult(null);
                    });

            return taskCompletionSource.getTask();
        } else
        {
            return BaseRepository.completedTask(null);
        }
    }

    /**
     * Synchronously stores one model unless it is a BaseFirestoreModel marked for deletion. It
     * goes through addEntity, so it is queued during a prune and never triggers pruning. Throws if
     * the model has no entity index uid.
     */
    public void addCache(Model cache)
    {
        if(cache == null) return;

        if ( !(cache instanceof BaseFirestoreModel)
                || !((BaseFirestoreModel) cache).isMark4Deletion() )
        {
            Cache cacheData = getCache(cache);

            addEntity(cacheData);
        }
    }

    /**
     * Builds entities on the given executor, skipping models marked for deletion and any whose
     * entity could not be created, then hands them to manageLocalStorage. The task's result is the
     * built list, or null for a null or empty input.
     */
    public Task<List<Cache>> addCache(List<Model> cacheList, Executor executor)
    {
        return Tasks.call(executor,() ->
        {
            if(cacheList == null || cacheList.isEmpty())
            {
                return null;
            }

            List<Cache> cacheData = new ArrayList<>();

            for (Model cacheModel : cacheList)
            {
                if(!(cacheModel instanceof BaseFirestoreModel) || !((BaseFirestoreModel) cacheModel).isMark4Deletion())
                {
                    Cache data = getCache(cacheModel);
                    if (data != null)
                    {
                        cacheData.add(data);
                    }
                }
            }

            // A single surviving model takes the addEntity path; more than one may trigger
            // pruning.
            manageLocalStorage(cacheData);

            return cacheData;
        });
    }

    /**
     * Single write without a size check; see addEntity.
     */
    public void addCacheData(Cache cache)
    {
        addEntity(cache);
    }

    @SafeVarargs
    public final void addCacheData(Cache... cache)
    {
        // Several entities at once go through manageLocalStorage and so can trigger pruning; one
        // entity behaves like addCacheData(Cache).
        if(cache == null || cache.length == 0) return;

        manageLocalStorage(Arrays.asList(cache));
    }

    public void addCacheData(List<Cache> cache)
    {
        if(cache == null || cache.isEmpty()) return;

        manageLocalStorage(cache);
    }

    /**
     * Same as addCache(List, Executor) but on the executor from HelperMethodUtil; no models gives
     * a null result.
     */
    @SafeVarargs
    public final Task<List<Cache>> addCacheItems(Model... cache)
    {
        return Tasks.call(HelperMethodUtil.getExecutor(), () ->
        {
            List<Model> cacheList = Arrays.asList(cache);

            if(cacheList == null || cacheList.isEmpty())
            {
                return null;
            }

            List<Cache> cacheData = new ArrayList<>();
            for (Model cacheModel : cacheList)
            {
                if(!(cacheModel instanceof BaseFirestoreModel) || !((BaseFirestoreModel) cacheModel).isMark4Deletion())
                {
                    Cache data = getCache(cacheModel);
                    if (data != null)
                    {
                        cacheData.add(data);
                    }
                }
            }

            manageLocalStorage(cacheData);

            return cacheData;
        });
    }


    /**
     * Builds entities inside a continuation of a finished task, which Play services runs on the
     * main thread because no executor is given, and completes once manageLocalStorage's task does.
     */
    public Task<Void> addCache(List<Model> cacheList)
    {
        return Tasks.forResult(null).continueWithTask(task -> {

            TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<>();

            if(cacheList == null || cacheList.isEmpty())
            {
                taskCompletionSource.trySetResult(null);
                return taskCompletionSource.getTask();
            }

            List<Cache> cacheData = new ArrayList<>();
            for (Model cacheModel : cacheList)
            {
                if(!(cacheModel instanceof BaseFirestoreModel) || !((BaseFirestoreModel) cacheModel).isMark4Deletion())
                {
                    Cache data = getCache(cacheModel);
                    if (data != null)
                    {
                        cacheData.add(data);
                    }
                }
            }

            // Success and failure of the storage step are forwarded to the returned task.
            manageLocalStorage(cacheData)
                    .addOnSuccessListener(taskCompletionSource::setResult)
                    .addOnFailureListener(taskCompletionSource::trySetException);

            return taskCompletionSource.getTask();
        });
    }

    /**
     * Runs the query, capped at limit entries, on a CallbackAsyncTask and hands the converted
     * models to the callback. Conversion stops early if the activity is destroyed or the task is
     * cancelled, and only the models converted so far are returned.
     */
    public void getCacheData(HostActivity hostActivity, int limit, QueryBuilder<Cache> queryBuilder, Callback<List<Model>> callback)
    {
        CallbackAsyncTask<QueryBuilder<Cache>, List<Model>> getCache = new CallbackAsyncTask<>(
                new BackgroundTaskCallback<QueryBuilder<Cache>, List<Model>>()
                {
                    @Override
                    public void taskComplete(List<Model> result)
                    {
                        callback.onResult(result);
                    }

                    @Override
                    public List<Model> onBackgroundTask(QueryBuilder<Cache>[] values,
                                                        CallbackAsyncTask<QueryBuilder<Cache>, List<Model>> callbackAsyncTask)
                    {
                        List<Cache> cacheList = values[0].build().find(0, limit);

                        List<Model> entityList = new ArrayList<>(cacheList.size());
                        for (Cache entity : cacheList)
                        {
                            // Checked for each entry so a long list stops converting once the
                            // activity is gone.
                            if (hostActivity.isDestroyed())
                            {
                                callbackAsyncTask.cancel(true);
                                break;
                            }

                            Model cacheModel = convertToModel(entity);
                            if (cacheModel != null)
                            {
                                entityList.add(cacheModel);
                            }

                            if (callbackAsyncTask.isCancelled())
                            {
                                break;
                            }
                        }
                        return entityList;
                    }
                });

        getCache.execute(queryBuilder);
    }

    /**
     * The query runs on the HelperMethodUtil executor; offset entries are skipped and at most
     * limit are returned.
     */
    public Task<List<Cache>> getCaches(int limit, long offset, QueryBuilder<Cache> queryBuilder)
    {

        return Tasks.call(HelperMethodUtil.getExecutor(), () ->
        {
            return queryBuilder.build().find(offset, limit);
        });

    }

    public List<Cache> getCache(QueryBuilder<Cache> queryBuilder, int limit)
    {
        return queryBuilder.build().find(0, limit);
    }

    /**
     * All matches, converted off the caller's thread; BaseFirestoreModel results are flagged as
     * cached.
     */
    public Task<List<Model>> getModels(QueryBuilder<Cache> queryBuilder)
    {
        return Tasks.call(HelperMethodUtil.getExecutor(),() ->
        {
            List<Cache > cacheList = queryBuilder.build().find();

            List<Model> modelList = new ArrayList<>();

            for (Cache entity : cacheList)
            {
                Model model = entity.convertToModel(entity);

                if (model instanceof BaseFirestoreModel)
                {
                    ((BaseFirestoreModel) model).setCache(true);
                }

                modelList.add(model);
            }

            return modelList;
        });
    }

    /**
     * Synchronous page of models; entities whose conversion yields null are dropped.
     */
    public List<Model> getModels(int limit, long offset, QueryBuilder<Cache> queryBuilder) {
        List<Cache > cacheList = queryBuilder.build().find(offset, limit);

        List<Model> modelList = new ArrayList<>();

        for (Cache entity : cacheList) {
            Model model = convertToModel(entity);

            if (model != null) {
                modelList.add(model);
            }
        }

        return modelList;
    }

    /**
     * Page over all entities using an unfiltered query; results are not flagged as cached and null
     * conversions are kept.
     */
    public List<Model> getModels(int limit, int offset)
    {
        List<Cache > cacheList = getQueryBuilder().build().find(offset, limit);

        List<Model> modelList = new ArrayList<>();

        for (Cache entity : cacheList)
        {
            modelList.add(entity.convertToModel(entity));
        }

        return modelList;
    }

    /**
     * Asynchronous, first limit matches, flagged as cached.
     */
    public Task<List<Model>> getModels(QueryBuilder<Cache> queryBuilder, int limit)
    {
        return Tasks.call(HelperMethodUtil.getExecutor(),() ->
        {
            List<Cache > cacheList = queryBuilder.build().find(0, limit);

            List<Model> modelList = new ArrayList<>();

            for (Cache entity : cacheList)
            {
                Model model = entity.convertToModel(entity);

                if (model instanceof BaseFirestoreModel)
                {
                    ((BaseFirestoreModel) model).setCache(true);
                }

                modelList.add(model);
            }

            return modelList;
        });
    }

    /**
     * Synchronous page; null entities are skipped, but results are not flagged as cached.
     */
    public List<Model> getModels(QueryBuilder<Cache> queryBuilder, int limit, int offset)
    {
        List<Cache > cacheList = queryBuilder.build().find(offset, limit);

        List<Model> modelList = new ArrayList<>();

        for (Cache entity : cacheList)
        {
            if (entity == null)
            {
                continue;
            }

            modelList.add(entity.convertToModel(entity));
        }

        return modelList;
    }

    /**
     * First match only, converted without the cache flag; null when nothing matches.
     */
    public Model getCacheDataModel(QueryBuilder<Cache> queryBuilder)
    {
        Cache entity = queryBuilder.build().findFirst();
        if (entity != null)
        {
            return entity.convertToModel(entity);
        } else
        {
            return null;
        }
    }

    /**
     * All matches, synchronously, flagged as cached.
     */
    public List<Model> getCacheModel(QueryBuilder<Cache> queryBuilder)
    {
        List<Cache > cacheList = queryBuilder.build().find();

        List<Model> modelList = new ArrayList<>(cacheList.size());

        for (Cache entity : cacheList)
        {
            Model model = entity.convertToModel(entity);

            if (model instanceof BaseFirestoreModel)
            {
                ((BaseFirestoreModel) model).setCache(true);
            }

            modelList.add(model);
        }

        return modelList;
    }

    /**
     * Lookup by index value through queryCacheData; null when the id is null or unmatched, or the
     * index property is missing.
     */
    public Model getCacheModel(String id)
    {
        if(id == null) return null;

        return convertToModel(queryCacheData(id));
    }

    public Model getCacheModel(Cache cache)
    {
        Model model = cache.convertToModel(cache);

        if (model instanceof BaseFirestoreModel)
        {
            ((BaseFirestoreModel) model).setCache(true);
        }

        return model;
    }

    /**
     * First limit matches, synchronously, flagged as cached.
     */
    public List<Model> getCacheModel(QueryBuilder<Cache> queryBuilder, int limit)
    {
        List<Cache > cacheList = queryBuilder.build().find(0, limit);

        List<Model> modelList = new ArrayList<>();

        for (Cache entity : cacheList)
        {
            Model model = entity.convertToModel(entity);

            if (model instanceof BaseFirestoreModel)
            {
                ((BaseFirestoreModel) model).setCache(true);
            }

            modelList.add(model);
        }

        return modelList;
    }

    public Cache getCacheData(String id)
    {
        return queryCacheData(id);
    }

    public List<Cache> getCacheDatas(QueryBuilder<Cache> queryBuilder, int limit)
    {
        return queryBuilder.build().find(0, limit);
    }

    public List<Cache> getCacheDatas(QueryBuilder<Cache> queryBuilder)
    {
        return queryBuilder.build().find();
    }

    public Cache getCacheData(QueryBuilder<Cache> queryBuilder)
    {
        Cache cache = queryBuilder.build().findFirst();
        return cache;
    }

    /**
     * Lookup by index value in a continuation on the main thread; completes with null when no
     * entry matches.
     */
    public Task<Model> getModel(String id)
    {
        return Tasks.forResult(null).continueWithTask(task ->
        {
            Cache cache = getCache(id);

            if(cache == null)
            {
                return BaseRepository.completedTask(null);
            } else
            {
                Model model  = cache.convertToModel(cache);
                if (model instanceof BaseFirestoreModel)
                {
                    ((BaseFirestoreModel) model).setCache(true);
                }
                return BaseRepository.completedTask(model);
            }
        });
    }

    private Cache getCache(String id)
    {
        return getCacheData(id);
    }

    public boolean hasCached()
    {
        return getBox().count() > 0;
    }

    public long getCacheSize()
    {
        return getBox().count();
    }

    /**
     * Removes immediately, bypassing canKeep, the recycling flag and the pending queue.
     */
    public void deleteCache(Cache cache)
    {
        if(cache == null) return;

        cacheBox.remove(cache);
    }

    /**
     * Throws for a model without an entity index uid; a model with no stored entry is ignored.
     */
    public void deleteCache(Model model)
    {
        if(model == null) return;

        if (model.getEntityIndexUid() == null)
        {
            throw new RuntimeException("Object id is null...did you forget override getUid");
        }

        deleteCache(queryCacheData(model.getEntityIndexUid()));
    }

    /**
     * With oneEntity the first match is removed immediately; otherwise every match goes through
     * removeEntity, so entries that canKeep keeps survive and removal completes later, with its
     * task dropped.
     */
    public void deleteCache(QueryBuilder<Cache> queryBuilder, boolean oneEntity)
    {
        if(oneEntity)
        {
            deleteCache(queryBuilder.build().findFirst());
        }
        else
        {
            deleteCache(queryBuilder.build().find());
        }
    }

    /**
     * The query runs on the caller's thread; the removal itself is asynchronous and filtered by
     * canKeep.
     */
    public Task<Void> deleteCache(QueryBuilder<Cache> queryBuilder)
    {
        List<Cache> cacheList = queryBuilder.build().find();
        return deleteCache(cacheList);
    }

    /**
     * Explicit delete: entries that canKeep keeps are not removed, the recycling flag is not
     * raised, and filterDeletable trims the given list in place.
     */
    public Task<Void> deleteCache(List<Cache> cache)
    {
        return removeEntity(cache, false);
    }

    /**
     * Removes the first match immediately with no canKeep check; does nothing without an index
     * property.
     */
    public void deleteCache(String id)
    {
        if(id == null)
        {
            return;
        }
           if (getIndexProperty() != null)
           {
                Cache entity = getBox().query()
                        .equal(getIndexProperty(), id).build().findFirst();

                deleteCache(entity);
           }
    }

    /**
     * Maps each model to its stored entry and removes those canKeep does not keep; models with no
     * stored entry are skipped.
     */
    public Task<Void> removeModels(List<Model> cacheList)
    {
        if(cacheList == null || cacheList.isEmpty())
        {
            return BaseRepository.completedTask(null);
        }
        else
        {
            return Tasks.forResult(null).continueWithTask(task ->
            {
                List<Cache> cacheDatas = new ArrayList<>();
                for (Model cacheData1 : cacheList)
                {
                    Cache cacheData = getCache(cacheData1.getEntityIndexUid());
                    if (cacheData != null)
                    {
                        cacheDatas.add(cacheData);
                    }
                }

                return removeEntity(cacheDatas, false);
            });
        }
    }

    /**
     * Removes the matching entry only when the filter answers false; an unmatched id or a missing
     * index property does nothing.
     */
    public void deleteCache(String id, DeletionFilter<Model, Cache> filter)
    {
        if (id == null)
        {
            return;
        }

        if (getIndexProperty() != null)
        {

            Cache cache = getBox().query().equal(getIndexProperty(), id)
                    .build()
                    .findFirst();

            if (cache == null)
            {
                return;
            }
            else if (!filter.canKeep(cache))
            {
                deleteCache(cache);
            }
        }
    }

    /**
     * Reads one property of the entry whose index equals id through a property query, without
     * loading the entity; a null id or a null result gives defaultValue.
     */
    public String getStringValue(String id, Property<Cache> property, String defaultValue)
    {
        if (id == null)
        {
            return defaultValue;
        }

        String stringValue = getBox().query().equal(indexProperty, id)
                .build()
                .property(property)
                .findString();

        if (stringValue == null)
        {
            return defaultValue;
        }
        else
        {
            return stringValue;
        }
    }

    public String getStringValue(String id, Property<Cache> property)
    {
        if (id == null)
        {
            return null;
        }

        return getBox().query().equal(indexProperty, id)
                .build()
                .property(property)
                .findString();
    }

    /**
     * Same pattern for long values; a null id or a missing value gives defaultValue.
     */
    public long getLongValue(String id, Property<Cache> property, long defaultValue)
    {
        if (id == null)
        {
            return defaultValue;
        }

        Long longValue = getBox().query().equal(indexProperty, id)
                .build()
                .property(property)
                .findLong();

        return longValue != null ? longValue : defaultValue;
    }

    public long getLongValue(String id, Property<Cache> property)
    {
        if (id == null)
        {
            return 0;
        }

        Long longValue = getBox().query().equal(indexProperty, id)
                .build()
                .property(property)
                .findLong();

        return longValue != null ? longValue : 0;
    }

    /**
     * Falls back to 0 on a null id or a missing value.
     */
    public double getDoubleValue(String id, Property<Cache> property)
    {
        if (id == null)
        {
            return 0;
        }

        Double doubleValue = getBox().query().equal(indexProperty, id)
                .build()
                .property(property)
                .findDouble();

        return doubleValue != null ? doubleValue : 0;
    }

    /**
     * Box id of the first entry matching id, or -1 when none matches.
     */
    public long getCacheId(String id)
    {
        long[] ids = getBox().query().equal(getIndexProperty(), id)
                .build()
                .findIds();

        return ids.length > 0 ? ids[0] : -1;
    }

    /**
     * A null id returns 0, not defaultValue; defaultValue only replaces a missing stored value.
     */
    public int getIntValue(String id, Property<Cache> property, int defaultValue)
    {
        if (id == null)
        {
            return 0;
        }

        Integer intValue = getBox().query().equal(indexProperty, id)
                .build()
                .property(property)
                .findInt();

        return intValue != null ? intValue : defaultValue;
    }

    public int getIntValue(String id, Property<Cache> property)
    {
        if (id == null)
        {
            return 0;
        }

        Integer intValue = getBox().query().equal(indexProperty, id)
                .build()
                .property(property)
                .findInt();

        return intValue != null ? intValue : 0;
    }

    public boolean getBooleanValue(String id, Property<Cache> property)
    {
        if (id == null)
        {
            return false;
        }

        Boolean booleanValue = getBox().query().equal(indexProperty, id)
                .build()
                .property(property)
                .findBoolean();

        return booleanValue != null ? booleanValue : false;
    }

    /**
     * A null id returns false whatever defaultValue is; defaultValue only replaces a missing
     * stored value.
     */
    public boolean getBooleanValue(String id, Property<Cache> property, boolean defaultValue)
    {
        if (id == null)
        {
            return false;
        }

        Boolean booleanValue = getBox().query().equal(indexProperty, id)
                .build()
                .property(property)
                .findBoolean();

        return booleanValue != null ? booleanValue : defaultValue;
    }

    public List<Cache> getCache(QueryBuilder<Cache> queryBuilder)
    {
        return queryBuilder.build().find();
    }

    /**
     * Page over all entities with an unfiltered query: skips offset entries and returns at most
     * limit.
     */
    public List<Cache> getCache(int limit, int offset)
    {
        return getQueryBuilder().build().find(offset, limit);
    }

    public List<Cache> getCache(int limit)
    {
        return getQueryBuilder().build().find(0, limit);
    }

    public List<Cache> getAllCache()
    {
        return getBox().getAll();
    }

    /**
     * Loads every entity and converts each non-null one, without the cache flag.
     */
    public List<Model> getAllModel()
    {
        List<Cache> cacheList = getBox().getAll();

        List<Model> modelList = new ArrayList<>();

        for (Cache entity : cacheList)
        {
            if (entity != null)
            {
                modelList.add(entity.convertToModel(entity));
            }
        }

        return modelList;
    }

    /**
     * Creates an empty entity by reflection through its no-argument constructor. On failure the
     * stack trace is printed and null is returned, which getCache(Model) passes on.
     */
    @SuppressWarnings("unchecked")
    public Cache getInstance()
    {
        Class<Cache> clz = getBox().getEntityClass();
        try
        {
            return clz.newInstance();
        } catch (InstantiationException e)
        {
            e.printStackTrace();
        } catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Direct put of existing entities, with no size check or queueing.
     */
    public void updateEntity(List<Cache> cacheList)
    {
        if(cacheList == null || cacheList.isEmpty())
        {
            return;
        }

        getBox().put(cacheList);
    }

    /**
     * The query runs on the caller's thread; the updater and the put run on the HelperMethodUtil
     * executor. Whatever the updater returns replaces the list entry and is what gets stored.
     */
    public Task<Void> updateValue(QueryBuilder<Cache> queryBuilder, CacheUpdater<Cache> updater) {
        List<Cache> cacheList = getCache(queryBuilder);

        return Tasks.forResult(null).continueWithTask(HelperMethodUtil.getExecutor(), task ->
        {
            for (int i = 0; i < cacheList.size(); i++)
            {
                Cache updatedCache = updater.updateValue(cacheList.get(i));
                cacheList.set(i, updatedCache);
            }

            getBox().put(cacheList);

            return BaseRepository.completedTask(null);
        });
    }

    /**
     * Synchronous: loads, updates and stores one entry, then returns a completed task; an
     * unmatched id is a no-op.
     */
    public Task<Void> updateValue(String id, CacheUpdater<Cache> updater) {
        Cache cache = getCache(id);

        if(cache == null)
        {
            return BaseRepository.completedTask(null);
        }
        else
        {
            cache = updater.updateValue(cache);

            getBox().put(cache);
        }

        return BaseRepository.completedTask(null);
    }

    /**
     * Updates only entries that already exist for each model's uid; models with no stored entry
     * are skipped, not created. Runs in a continuation on the main thread.
     */
    public Task<Void> updateValue(List<Model> cacheData, ModelUpdater<Cache, Model> updater) {
        return Tasks.forResult(null).continueWithTask(task -> {

            if (cacheData.isEmpty()) {
                return BaseRepository.completedTask(null);
            }

            List<Cache> cacheDatas = new ArrayList<>();
            for (Model model : cacheData) {
                Cache cacheEntity = getCache(model.getEntityIndexUid());

                if (cacheEntity == null) {
                    continue;
                }

                cacheEntity = updater.updateValue(cacheEntity, model);
                cacheDatas.add(cacheEntity);
            }

            getBox().put(cacheDatas);

            return BaseRepository.completedTask(null);
        });
    }

    /**
     * Removes all matches immediately, without canKeep.
     */
    public void clearAll(QueryBuilder<Cache> queryBuilder) {
        List<Cache> cacheList = getCache(queryBuilder);

        getBox().remove(cacheList);
    }

    public void clearAll() {
        cacheBox.removeAll();
    }

    /**
     * True when an entry with this index value exists, read through a property query on the index
     * itself.
     */
    public boolean exitInDatabase(String indexId) {
        String result = getBox().query().equal(this.indexProperty, indexId)
                .build()
                .property(this.indexProperty)
                .findString();

        return result != null;
    }

    /**
     * Returns null when no entry with this index value exists yet, so there is no subscribing
     * ahead of the first write. Results are delivered on the Android main thread, and the error
     * observer is attached only when one is given.
     */
    public DataSubscription subscribeToChange(String indexId, DataObserver<Cache> changeListener, ErrorObserver queryObserver) {

        Cache cacheData = getCache(indexId);

        if (cacheData == null) {
            return null;
        }

        QueryBuilder<Cache> queryBuilder = getQueryBuilder();

        queryBuilder = queryBuilder.equal(this.getIndexProperty(), indexId);

        SubscriptionBuilder<List<Cache>> cacheReactiveQuery = queryBuilder.build().subscribe();

        cacheReactiveQuery.on(AndroidScheduler.mainThread());

        if (queryObserver != null) {
            cacheReactiveQuery.onError(queryObserver);
        }

        // Only the first result is passed on; the empty result after the entry is deleted is not.
        return cacheReactiveQuery.observer(cacheList -> {
            if (!cacheList.isEmpty()) changeListener.onData(cacheList.get(0));
        });
    }

    /**
     * Forwards every result list of the query to the listener on the main thread, empty ones
     * included.
     */
    public DataSubscription subscribeToChange(QueryBuilder<Cache> queryBuilder, DataObserver<List<Cache>> changeListener, ErrorObserver queryObserver) {

        SubscriptionBuilder<List<Cache>> cacheReactiveQuery = queryBuilder.build().subscribe();

        cacheReactiveQuery.on(AndroidScheduler.mainThread());

        if (queryObserver != null) {
            cacheReactiveQuery.onError(queryObserver);
        }

        return cacheReactiveQuery.observer(changeListener);
    }

    /**
     * Each call returns a new builder from the box, so conditions added by one caller do not reach
     * another.
     */
    public QueryBuilder<Cache> getQueryBuilder() {
        return getBox().query();
    }

    public Box<Cache> getBox() {
        return cacheBox;
    }

    public Property<Cache> getDateProperty() {
        return dateProperty;
    }

    public Property<Cache> getIndexProperty() {
        return indexProperty;
    }
}

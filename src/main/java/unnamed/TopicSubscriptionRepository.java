/*
 * Keeps a user's content subscriptions in step across the local ObjectBox cache, the in-memory
 * SubscriptionCache and the Firestore "SubscribeToContent" collection, and pages through them for
 * listing. subscribe and unsubscribeFromContent change the local caches first and post a
 * SubscriptionChangedEvent. They then commit one Firestore batch, undoing the local changes and
 * failing the returned task if the commit fails. On success, updateCacheSubscriptionCount adjusts
 * the cached count on the book, topic or discussion entity. The static helpers add guards and go
 * through the lazily created singleton.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.discussion.local.DiscussionEntity;
import com.evrovan.erudirereader.model.insight.local.TopicsEntity;
import com.evrovan.erudirereader.model.library.local.BooksEntity;
import com.evrovan.erudirereader.model.topic_subscription.local.TopicSubEntity;
import com.evrovan.erudirereader.model.topic_subscription.local.TopicSubEntity_;
import com.evrovan.erudirereader.model.topic_subscription.remote.TopicSubscriptionModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.WriteBatch;

import io.objectbox.query.QueryBuilder;

import java.util.List;
import java.util.Map;

public class TopicSubscriptionRepository extends BaseRepository implements TopicSubscriptionApi {
    /**
     * Set lazily by getInstance; the static helpers reach the repository only through it.
     */
    public static TopicSubscriptionRepository instance;

    public TopicSubscriptionRepository(Erudire app) {
        super(app);
    }

    /**
     * Returns an already completed task, with no write, for test content, for a missing or
     * anonymous user, or when SubscriptionCache already holds the content. Otherwise it returns
     * the subscribe task with listeners attached.
     */
    public static Task<Void> subscribeToModel(BaseFirestoreModel model, Map<String, Object> metadata, String contentSource) {
        if (HelperMethodUtil.isTestContent(model)) {
            return BaseRepository.completedTask(null);
        }
        if (HelperMethodUtil.getCurrentUser() == null || HelperMethodUtil.getCurrentUser().isAnonymous()) {
            return BaseRepository.completedTask(null);
        }
        if (SubscriptionCache.getInstance().getSubscription(model.getUid()) != null) {
            return BaseRepository.completedTask(null);
        }
        var resultSource = new TaskCompletionSource<Void>();
        // The model's uid becomes the subscription key, and contentSource is passed through as the
        // content type for the count update.
        return getInstance().subscribe(model.getUid(), metadata, contentSource)
                .addOnSuccessListener(unused -> {
                    // Only the in-memory model is incremented here, so 4 subscribers become 5; the
                    // cached entity count is updated inside subscribe.
                    model.setSubscribersCount(model.getSubscribersCount() + 1L);
                    resultSource.trySetResult(null);

                    // Subscribing to one's own content is not logged to analytics.
                    if (!model.getUserUid().equals(Erudire.getCurrentUserId())) {
                        String collection = model.getCollection();
                        int collectionIndex = -1;
                        // String switch: hashCode picks a branch and equals confirms it, so a
                        // different string with the same hash keeps index -1 and logs nothing.
                        switch(collection.hashCode()) {
                            case 64369290: // Books
                                if (collection.equals("Books")) {
                                    collectionIndex = 1;
                                }
                                break;
                            case 609786875: // Insights
                                if (collection.equals("Insights")) {
                                    collectionIndex = 0;
                                }
                                break;
                            case 939600984: // DiscussionQA
                                if (collection.equals("DiscussionQA")) {
                                    collectionIndex = 2;
                                }
                                break;
                        }
                        switch (collectionIndex) {
                            case 0:
                                AnalyticsHelper.logEvent("SUBSCRIBE_TO_INSIGHT");
                                break;
                            case 1:
                                AnalyticsHelper.logEvent("SUBSCRIBE_TO_BOOK");
                                break;
                            case 2:
                                AnalyticsHelper.logEvent("SUBSCRIBE_TO_QA");
                                break;
                        }
                    }
                }).addOnFailureListener(resultSource::trySetException);
    }

    /**
     * Has the same guards as subscribeToModel except the SubscriptionCache check, so unsubscribing
     * proceeds even when nothing is cached locally.
     */
    public static Task<Void> unsubscribeFromModel(BaseFirestoreModel model) {
        var resultSource = new TaskCompletionSource<Void>();
        if (HelperMethodUtil.isTestContent(model)) {
            return BaseRepository.completedTask(null);
        }
        if (HelperMethodUtil.getCurrentUser() == null || HelperMethodUtil.getCurrentUser().isAnonymous()) {
            return BaseRepository.completedTask(null);
        }
        // Passes the model's uid as the cache key and its collection as the content type.
        return getInstance().unsubscribeFromContent(model.getUid(), model.getCollection())
                .addOnSuccessListener(unused -> {
                    // Clamped at zero, so a model showing 0 subscribers stays at 0 rather than
                    // going to -1.
                    model.setSubscribersCount(Math.max(model.getSubscribersCount() - 1L, 0L));
                    resultSource.trySetResult(null);
                })
                .addOnFailureListener(resultSource::trySetException);
    }

    /**
     * Synchronized so that concurrent first calls create only one repository.
     */
    public static synchronized TopicSubscriptionRepository getInstance() {
        if (instance == null) {
            instance = new TopicSubscriptionRepository(Erudire.getInstance());
        }
        return instance;
    }

    /**
     * The first argument keys the local caches and the generated document id. The second is the
     * content type handed to updateCacheSubscriptionCount.
     */
    public Task<Void> unsubscribeFromContent(String contentSource, String contentId) {
        // Starts from an already completed task so the body runs as a continuation, and the result
        // follows the task the body returns.
        return Tasks.forResult(null).continueWithTask(task -> {
            var unsubscribed = new TaskCompletionSource<Void>();
            // Without a signed-in user the task fails and no local state is touched.
            if (FirebaseAuth.getInstance().getCurrentUser() == null) {
                unsubscribed.trySetException(new Exception("Authentication required"));
                return unsubscribed.getTask();
            }

            // The cached entity is kept before removal so the failure path can restore it and the
            // events can carry it.
            TopicSubEntity cached = AppContainer.getInstance().getContentSubscriptionCacheManger().getCacheData(contentSource);
            boolean wasCached = cached != null;
            SubscriptionCache.getInstance().cache.entries.remove(contentSource);
            AppContainer.getInstance().getContentSubscriptionCacheManger().deleteCache(cached);

            // This is the same getGeneratedUid id that subscribe writes to for the same key, so
            // the delete targets that document.
            String generatedUid = TopicSubscriptionModel.getGeneratedUid(contentSource);
            SubscriptionCache.addTopic(generatedUid);
            // The event is posted only when an entry was actually removed.
            if (wasCached) {
                EventBus.getDefault().post(new SubscriptionChangedEvent(cached));
            }

            WriteBatch batch = FirebaseFirestore.getInstance().batch();
            batch.delete(FirebaseFirestore.getInstance().collection("SubscribeToContent").document(generatedUid));
            boolean finalWasCached = wasCached;
            // The cached count moves only after Firestore accepts the delete, with -1 as the
            // increment.
            batch.commit().addOnSuccessListener(result -> {
                unsubscribed.trySetResult(null);
                updateCacheSubscriptionCount(contentSource, contentId, -1);
            }).addOnFailureListener(e -> {
                // The topic is always rolled back; the entry is re-added only if one existed.
                SubscriptionCache.removeTopic(generatedUid);
                if (finalWasCached) {
                    AppContainer.getInstance().getContentSubscriptionCacheManger().addCacheData(cached);
                    SubscriptionCache.getInstance().cache.put(contentSource, cached);
                    EventBus.getDefault().post(new SubscriptionChangedEvent(cached));
                }
                AppLog.logFailure();
                unsubscribed.trySetException(e);
            });
            return unsubscribed.getTask();
        });
    }

    /**
     * Maps contentType to the matching cache manager and applies an updater built from increment
     * to the entry with this uid. A type other than Books, Insights or DiscussionQA changes
     * nothing.
     */
    public final void updateCacheSubscriptionCount(String uid, String contentType, int increment) {
        int typeIndex = -1;
        switch(contentType.hashCode()) {
            case 64369290: // Books
                if (contentType.equals("Books")) {
                    typeIndex = 0;
                }
                break;
            case 609786875: // Insights
                if (contentType.equals("Insights")) {
                    typeIndex = 1;
                }
                break;
            case 939600984: // DiscussionQA
                if (contentType.equals("DiscussionQA")) {
                    typeIndex = 2;
                }
                break;
        }
        switch (typeIndex) {
            case 0:
                AppContainer.getInstance().getBooksCacheManager().updateValue(uid, new BookCountUpdater(increment));
                break;
            case 1:
                AppContainer.getInstance().getTopicCacheManager().updateValue(uid, new TopicCountUpdater(increment));
                break;
            case 2:
                AppContainer.getInstance().getQuestionCacheManger().updateValue(uid, new DiscussionCountUpdater(increment));
                break;
        }
    }

    /**
     * Local query for one user's subscriptions from one source, newest timeStamp first.
     */
    public final QueryBuilder<TopicSubEntity> buildSubscriptionQuery(String contentSource, String userUid, String filterField, String filterValue) {
        QueryBuilder<TopicSubEntity> query = AppContainer.getInstance().getContentSubscriptionCacheManger().getQueryBuilder()
                .equal(TopicSubEntity_.source, contentSource)
                .and()
                .equal(TopicSubEntity_.userUid, userUid)
                .orderDesc(TopicSubEntity_.timeStamp);
        // Both filter parts are required. Field "status" with value "read" adds a condition that
        // metadata contains "status=read".
        if (filterField != null && filterValue != null) {
            query = query.contains(TopicSubEntity_.metadata, filterField.concat("=").concat(filterValue));
        }
        return query;
    }

    /**
     * The three adjust methods add increment with no lower bound, so a count of 0 with increment
     * -1 gives -1.
     */
    public static BooksEntity adjustBookSubscriptionCount(int increment, BooksEntity book) {
        book.setSubscriptionCount(book.getSubscriptionCount() + increment);
        return book;
    }

    public static TopicsEntity adjustTopicSubscriptionCount(int increment, TopicsEntity topic) {
        topic.setSubscriptionCount(topic.getSubscriptionCount() + increment);
        return topic;
    }

    public static DiscussionEntity adjustDiscussionSubscriptionCount(int increment, DiscussionEntity discussion) {
        discussion.setSubscriptionCount(discussion.getSubscriptionCount() + increment);
        return discussion;
    }

    /**
     * The early return covers both a missing user and an existing entry and completes
     * successfully, so a repeat subscribe is a no-op rather than an error.
     */
    public Task<Void> subscribe(String contentSource, Map<String, Object> metadata, String contentId) {
        var subscribed = new TaskCompletionSource<Void>();
        if (FirebaseAuth.getInstance().getCurrentUser() == null || SubscriptionCache.getInstance().getSubscription(contentSource) != null) {
            subscribed.trySetResult(null);
            return subscribed.getTask();
        }

        // Metadata is set only when given.
        TopicSubscriptionModel model = new TopicSubscriptionModel(contentSource, contentId);
        if (metadata != null) {
            model.setMetadata(metadata);
        }
        // The model is written to the local cache, then read back from SubscriptionCache and put
        // in its map. That entry is what the event carries and what the failure path deletes.
        AppContainer.getInstance().getContentSubscriptionCacheManger().addCache(model);
        TopicSubEntity added = SubscriptionCache.getInstance().getSubscription(contentSource);
        SubscriptionCache.getInstance().cache.put(contentSource, added);
        EventBus.getDefault().post(new SubscriptionChangedEvent(added));

        // removeTopic here and addTopic in unsubscribeFromContent mirror each other, and each
        // failure path applies the opposite call.
        String generatedUid = TopicSubscriptionModel.getGeneratedUid(contentSource);
        SubscriptionCache.removeTopic(generatedUid);

        WriteBatch batch = FirebaseFirestore.getInstance().batch();
        // SetOptions.merge() keeps any fields of an existing document that the model does not set.
        batch.set(FirebaseFirestore.getInstance().collection("SubscribeToContent").document(generatedUid), model, SetOptions.merge());
        // As with unsubscribing, the cached count moves only after the commit, here by +1.
        batch.commit().addOnSuccessListener(result -> {
            subscribed.trySetResult(null);
            updateCacheSubscriptionCount(contentSource, contentId, 1);
        }).addOnFailureListener(e -> {
            // Rollback reverses each optimistic step: drop the map entry, restore the topic,
            // delete the local entity, then post the event again.
            SubscriptionCache.getInstance().cache.entries.remove(contentSource);
            SubscriptionCache.addTopic(generatedUid);
            AppContainer.getInstance().getContentSubscriptionCacheManger().deleteCache(added);
            EventBus.getDefault().post(new SubscriptionChangedEvent(added));
            AppLog.logFailure();
            subscribed.trySetException(e);
        });
        return subscribed.getTask();
    }

    /**
     * Firestore counterpart of buildSubscriptionQuery: equality on userUid and contentSource,
     * newest unixTimestamp first, capped at limit.
     */
    public final Query buildSubscriptionFirestoreQuery(String contentSource, String userUid, int limit, String filterField, String filterValue) {
        Query query = FirebaseFirestore.getInstance().collection("SubscribeToContent")
                .whereEqualTo("userUid", userUid)
                .whereEqualTo("contentSource", contentSource)
                .orderBy("unixTimestamp", Query.Direction.DESCENDING)
                .limit((long) limit);
        // Filters on a nested map field, so filterField "status" gives the path "metadata.status";
        // limit is reapplied afterwards.
        if (filterField != null && filterValue != null) {
            query = query.whereEqualTo("metadata".concat(".").concat(filterField), filterValue)
                    .limit((long) limit);
        }
        return query;
    }

    /**
     * A subscription's uid is its content's, but its document is stored under
     * "<content>_<user>" (getGeneratedUid): the next page starts after that document.
     */
    @Override
    public void saveModels(String request, List<? extends BaseFirestoreModel> models) {
        super.saveModels(request, models);
        // An empty page leaves the cursor as it was.
        if (!models.isEmpty()) updateCursor(request, TopicSubscriptionModel.getGeneratedUid(models.get(models.size() - 1).getUid()));
    }

    /**
     * Both ids are required, and filterValue is part of the cache key.
     */
    public Task<List<TopicSubscriptionModel>> fetchSubscriptions(String contentSource, String userUid, int limit, String filterField, String filterValue, boolean forceFresh) {
        Preconditions.checkNotNull(userUid, "userUid must not be null");
        Preconditions.checkNotNull(contentSource, "contentSource cannot be null");
        String cacheKey = BaseRepository.stringifyAll(contentSource, userUid, filterValue);
        // The anonymous RemoteSource gives fetchWithCache its local read, remote read, local save
        // and clear steps; prepare has nothing to do and completes at once.
        return fetchWithCache(BaseRepository.FetchRequest.create(limit, true, new BaseRepository.RemoteSource<TopicSubscriptionModel>() {
            @Override
            public Task<Void> saveLocal(List<TopicSubscriptionModel> models) {
                return AppContainer.getInstance().getContentSubscriptionCacheManger().addCache(models);
            }

            @Override
            public Task<?> prepare(List<TopicSubscriptionModel> models) {
                return BaseRepository.completedTask(null);
            }

            @Override
            public Task<List<TopicSubscriptionModel>> getLocal() {
                QueryBuilder<TopicSubEntity> query = TopicSubscriptionRepository.this.buildSubscriptionQuery(contentSource, userUid, filterField, filterValue);
                return TopicSubscriptionRepository.this.queryModels(AppContainer.getInstance().getContentSubscriptionCacheManger(), limit, query, cacheKey, forceFresh);
            }

            @Override
            public Task<List<TopicSubscriptionModel>> getRemote() {
                Query query = TopicSubscriptionRepository.this.buildSubscriptionFirestoreQuery(contentSource, userUid, limit, filterField, filterValue);
                return TopicSubscriptionRepository.this.fetchQueryList(query, "SubscribeToContent", contentSource, TopicSubscriptionModel.class, true);
            }

            @Override
            public Task<List<TopicSubscriptionModel>> getRemote(int limit) {
                Query query = TopicSubscriptionRepository.this.buildSubscriptionFirestoreQuery(contentSource, userUid, limit, filterField, filterValue);
                return TopicSubscriptionRepository.this.fetchQueryList(query, "SubscribeToContent", contentSource, TopicSubscriptionModel.class, true);
            }

            @Override
            public Task<Void> clearLocal() {
                return DefaultCallbacks.deleteLocalAll(this);
            }
        }, forceFresh, cacheKey));
    }
}

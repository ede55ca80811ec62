/*
 * Tracks which content the current user has viewed, combining a per-user lock set in
 * VoteLockStore, the local views cache, an in-memory ValueCache and the Firestore Views
 * collection. recordView consults the lock and cache first and reads Firestore only on a miss,
 * then locks the content so later calls return at once. filterUnviewed removes items already
 * viewed or authored by the current user. When a checked view record's free pass has expired, it
 * is cleared in Firestore and in the caches.
 */
package unnamed;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.model.feed.remote.FeedsModel;
import com.evrovan.erudirereader.model.feed.remote.UserPostModel;
import com.evrovan.erudirereader.model.follow.remote.FollowingUserEvent;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.model.view.local.ViewsEntity;
import com.evrovan.erudirereader.model.view.local.ViewsEntity_;
import com.evrovan.erudirereader.model.view.remote.UserViewsModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.WriteBatch;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ViewTracker {

    public static ViewTracker instance;
    /**
     * In-memory views keyed by context uid, created on first use by putEntity or findEntity.
     */
    public ValueCache<String, ViewsEntity> viewsCache;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized ViewTracker getInstance() {
        if (instance == null) {
            instance = new ViewTracker();
        }
        return instance;
    }

    /**
     * The cache update function used by revokeExpiredFreePass: clears the flag and mirrors the
     * entity into memory.
     */
    public static ViewsEntity clearFreePass(ViewsEntity entity) {
        entity.setUseFreePass(false);
        getInstance().putEntity(entity);
        return entity;
    }


    /**
     * The lock key is the content uid, then "_view", then the current user id, so locks are per
     * user; with no signed-in user nothing is stored.
     */
    public final void saveLocalView(String parentUid) {
        if (HelperMethodUtil.getCurrentUser() != null) {
            VoteLockStore.getInstance().add(parentUid.concat("_view").concat(Erudire.getCurrentUserId()));
        }
    }



    /**
     * Clears the read-list flag in the local cache and in the Views document; the batch commit is
     * not awaited.
     */
    public void markUnread(String uid) {
        AppContainer.getInstance().getViewsCacheManager().updateValue(UserViewsModel.generateUid(uid),
                viewsEntity -> { viewsEntity.setReadList(false); return viewsEntity; });
        WriteBatch batch = FirebaseFirestore.getInstance().batch();
        batch.update(FirebaseFirestore.getInstance().collection("Views").document(UserViewsModel.generateUid(uid)), "readList", false);
        batch.commit();
    }

    public boolean isRead(String contextUid) {
        // Reports false when no cached value exists for the view uid.
        return AppContainer.getInstance().getViewsCacheManager().getBooleanValue(UserViewsModel.generateUid(contextUid), ViewsEntity_.readList, false);
    }


    /**
     * Edits the given list in place and completes with that same list: first it drops items cached
     * as viewed or authored by the current user, then it drops any whose view document the queries
     * find.
     */
    public static <T extends BaseFirestoreModel>
    Task<List<T>> filterUnviewed(List<T> result) {
        String userUid = Erudire.getCurrentUserId();
        final ModelCache cache = AppContainer.getInstance().getViewsCacheManager();

        return Tasks.forResult(null).continueWithTask(task -> {
            List<Task<QuerySnapshot>> snapshots = new ArrayList<>();
            for (Iterator<T> iterator = result.iterator(); iterator.hasNext(); ) {
                T next = iterator.next();
                // For follow events the event uid and its content source identify the viewed
                // content, not the event itself.
                boolean isFollowEvent = next instanceof FollowingUserEvent;
                String contextUid = isFollowEvent ? ((FollowingUserEvent) next).getEventUid() : next.getUid();
                String contentSource = isFollowEvent ? ((FollowingUserEvent) next).getContentSource() :
                        next.getCollection();
                ViewsEntity viewsEntity = (ViewsEntity) cache.getCacheData(ViewsEntity.getViewUid(contextUid));
                // if cache is not null, this session has been viewed, so skip it
                // if the model author is the current user, don't track it
                if (viewsEntity != null || next.getUserUid().equals(userUid)) {
                    iterator.remove();
                } else {
                    // One query per remaining item, matching content source, user and context uid
                    // together.
                    snapshots.add(FirebaseFirestore.getInstance().collection("Views")
                            .whereEqualTo("contentSource", contentSource)
                            .whereEqualTo("userUid", userUid)
                            .whereEqualTo("contextUid", contextUid)
                            .get());
                }
            }

            // Hands the list of pending queries to the next stage as its task result.
            TaskCompletionSource<List<Task<QuerySnapshot>>> completionSource = new TaskCompletionSource<>();
            completionSource.trySetResult(snapshots);
            return completionSource.getTask();

        }).continueWithTask(task -> {
            List<Task<QuerySnapshot>> snapshots = task.getResult();
            TaskCompletionSource<List<T>> completionSource = new TaskCompletionSource<>();
            // With no queries left, the list is returned as already filtered.
            if (snapshots != null && !snapshots.isEmpty()) {
                // whenAllSuccess fails if any query fails, and the returned task then fails with
                // that exception.
                Tasks.whenAllSuccess(snapshots).addOnSuccessListener(objects -> {
                    List<UserViewsModel> models = new ArrayList<>();
                    for (Object object : objects) {
                        QuerySnapshot snapshot = (QuerySnapshot) object;
                        List<UserViewsModel> data = snapshot.toObjects(UserViewsModel.class);
                        models.addAll(data);
                    }

                    // Found view documents go into the cache first, so the lookup below can find
                    // them by view uid.
                    cache.addCache(models);

                    for (Iterator<T> iterator = result.iterator(); iterator.hasNext(); ) {
                        T next = iterator.next();
                        String contextUid = cache.getStringValue(UserViewsModel.generateUid(next), ViewsEntity_.contextUid);
                        // An item counts as viewed when the cache holds a context uid under the
                        // view uid generated for it.
                        boolean viewed = contextUid != null;
                        if (viewed) {
                            iterator.remove();
                        }
                    }
                    completionSource.trySetResult(result);
                }).addOnFailureListener(completionSource::trySetException);
            } else {
                completionSource.trySetResult(result);
            }
            return completionSource.getTask();
        });
    }

    /**
     * Does nothing for a null entity or one without an active free pass; otherwise its Views
     * document is the one checked for expiry.
     */
    public static void revokeFreePassIfExpired(ViewsEntity entity) {
        if (entity != null && entity.isUseFreePass()) {
            long timestamp = entity.getFastPastExpiredTimestamp();
            DocumentReference ref = FirebaseFirestore.getInstance().collection("Views").document(entity.getUid());
            revokeExpiredFreePass(timestamp, ref);
        }
    }

    /**
     * Starts one recordView per model at once and succeeds only when all succeed; the first
     * failure fails the returned task, and an empty list succeeds.
     */
    public Task<Void> recordViews(List<? extends BaseFirestoreModel> modelList){
        return Tasks.forResult(null).continueWithTask(task -> {
            TaskCompletionSource<Void> completionSource = new TaskCompletionSource<>();
            List<Task<Void>> tasks = new ArrayList<>();
            for (BaseFirestoreModel model: modelList){
                tasks.add(recordView(model));
            }
            Tasks.whenAllSuccess(tasks).addOnSuccessListener(results -> completionSource.trySetResult(null))
                    .addOnFailureListener(completionSource::trySetException);
            return completionSource.getTask();
        });
    }

    public Task<Void> recordView(BaseFirestoreModel model) {
        if (model == null) {
            return BaseRepository.completedTask(null);
        }

        return Tasks.forResult(null).continueWithTask(taskx -> {

            //if user has already viewed this topic, we don't record the view again
            String key = model.getUid();
            boolean viewed = HelperMethodUtil.getCurrentUser() != null
                    && VoteLockStore.getInstance().contains(key.concat("_view").concat(Erudire.getCurrentUserId()));
            // Already-locked content and test content return at once without a read.
            if (viewed || HelperMethodUtil.isTestContent(model)) {
                return BaseRepository.completedTask(null);
            }

            TaskCompletionSource<Void> completionSource = new TaskCompletionSource<>();
            ModelCache<UserViewsModel, ViewsEntity> cache = AppContainer.getInstance().getViewsCacheManager();
            ViewsEntity viewsEntity = cache.getCacheData(ViewsEntity.getViewUid(model.getUid()));

            // A cached view record means the view is known: expire its free pass if due and lock
            // the content, with no Firestore read.
            if (viewsEntity != null) {
                revokeFreePassIfExpired(viewsEntity);
                saveLocalView(model.getUid());
                return BaseRepository.completedTask(null);
            } else {
                //views of users, comments, user posts and feeds are not tracked
                if (model instanceof UserModel || model instanceof CommentModel || model instanceof UserPostModel
                        || model instanceof FeedsModel) {
                    return BaseRepository.completedTask(null);
                }

                // On a cache miss, the Views document for this model is read once.
                FirebaseFirestore.getInstance().collection("Views").document(UserViewsModel.generateUid(model)).get().addOnSuccessListener(snapshot -> {
                    if (snapshot.exists()) {
                        UserViewsModel viewsModel = snapshot.toObject(UserViewsModel.class);
                        if (viewsModel != null && viewsModel.isUseFreePass()) {
                            long timestamp = viewsModel.getFastPastExpiredTimestamp();
                            DocumentReference ref = viewsModel.getRef();
                            revokeExpiredFreePass(timestamp, ref);
                        }
                        // Caching the found record lets the next call take the cached branch
                        // instead of reading again.
                        cache.addCache(viewsModel);
                        saveLocalView(model.getUid());
                    } else {
                        // With no view document the content is still locked, so the read is not
                        // repeated for this user.
                        String key1 = model.getUid();
                        if (HelperMethodUtil.getCurrentUser() != null)
                            VoteLockStore.getInstance().add(key1.concat("_view").concat(Erudire.getCurrentUserId()));
                    }
                    completionSource.trySetResult(null);
                }).addOnFailureListener(completionSource::trySetException);
            }
            return completionSource.getTask();
        });
    }


    public static boolean isExpired(long timestamp) {
        // The timestamp is in seconds; it counts as expired when that moment lies before the
        // current date.
        return DateUtils.getInstanceAtSeconds(timestamp).date.before(DateUtils.currentDate());
    }

    /**
     * When expired, the free-pass field is set false in an unawaited batch, and the cached entity
     * with the same document id is updated through clearFreePass.
     */
    public static void revokeExpiredFreePass(long timestamp, DocumentReference ref) {
        if (isExpired(timestamp)) {
            WriteBatch batch = FirebaseFirestore.getInstance().batch();
            batch.update(ref, Constant.UseFreePass, false);
            batch.commit();
            ModelCache<?, ViewsEntity> cache = AppContainer.getInstance().getViewsCacheManager();
            cache.updateValue(ref.getId(), ViewTracker::clearFreePass);
        }
    }


    /**
     * Null entities are ignored; entries are keyed by context uid, replacing any earlier one.
     */
    public void putEntity(ViewsEntity entity) {
        if (entity == null)
            return;
        if (viewsCache == null) {
            viewsCache = new ValueCache<>();
        }
        viewsCache.put(entity.getContextUid(), entity);
    }

    /**
     * Looks in memory first, then in the views cache under the view uid, copying a hit into
     * memory; returns null when both miss.
     */
    public ViewsEntity findEntity(String contextUid) {
        if (viewsCache == null) {
            viewsCache = new ValueCache<>();
        }

        ViewsEntity entity = viewsCache.map.get(contextUid);
        if (entity != null) {
            return entity;
        }

        entity = AppContainer.getInstance().getViewsCacheManager().getCacheData(ViewsEntity.getViewUid(contextUid));
        if (entity != null){
            viewsCache.put(contextUid, entity);
        }
        return entity;
    }
}

/*
 * Tracks topic subscriptions. Lookups check an in-memory cache first, then the shared cache
 * manager. subscribe decides asynchronously, by reading Firestore, whether content is subscribed,
 * and it uses topic locks in VoteLockStore to skip repeated remote reads. Static helpers set a
 * bell icon from a subscription state.
 */
package unnamed;

import android.widget.ImageView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.topic_subscription.local.TopicSubEntity;
import com.evrovan.erudirereader.model.topic_subscription.local.TopicSubEntity_;
import com.evrovan.erudirereader.model.topic_subscription.remote.TopicSubscriptionModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.FirebaseFirestore;

public class SubscriptionCache {
    /**
     * First-level lookup, keyed by raw uid.
     */
    public ValueCache<String, TopicSubEntity> cache = new ValueCache<>();
    /**
     * Created on first use by the synchronized getInstance.
     */
    public static SubscriptionCache instance;

    public static void updateIcon(SubscriptionState isSubscribed, ImageView subscriptionIcon) {
        // Subscribed and pending gets the disabled colour with the icon image unchanged.
        // Subscribed gets the filled icon and unsubscribed gets the outline icon, both in the
        // vector colour.
        if (isSubscribed.subscribed) {
            if (isSubscribed.pending)
                subscriptionIcon.setColorFilter(HelperMethodUtil.resolveThemeColor(subscriptionIcon.getContext(), R.attr.disabledIconColor));
            else {
                subscriptionIcon.setColorFilter(HelperMethodUtil.resolveThemeColor(subscriptionIcon.getContext(), R.attr.vectorColor));
                subscriptionIcon.setImageResource(R.drawable.ic_notification_filled);
            }
        } else {
            subscriptionIcon.setColorFilter(HelperMethodUtil.resolveThemeColor(subscriptionIcon.getContext(), R.attr.vectorColor));
            subscriptionIcon.setImageResource(R.drawable.ic_notification_outline);
        }

        // The condition reduces to subscribed or not pending, so only a pending, unsubscribed
        // state disables the icon.
        subscriptionIcon.setEnabled((isSubscribed.subscribed) || (!isSubscribed.subscribed && !isSubscribed.pending));
    }

    public static void addTopic(String topic) {
        // Locks are stored under the topic followed by "_Topic".
        VoteLockStore.getInstance().add(topic + "_Topic");
    }

    public static void removeTopic(String topic) {
        VoteLockStore.getInstance().remove(topic + "_Topic");
    }

    public boolean isSubscribed(String rawUid) {
        return (getSubscription(rawUid) != null);
    }

    public static synchronized SubscriptionCache getInstance() {
        if (instance == null)
            instance = new SubscriptionCache();

        return instance;
    }

    public TopicSubEntity getSubscription(String rawUid) {
        TopicSubEntity entity = cache.get(rawUid);
        // On a miss the cache manager is asked and any hit is copied into memory; misses are not
        // remembered, so each later call asks again.
        if (entity == null) {
            entity = AppContainer.getInstance().getContentSubscriptionCacheManger().getCacheData(rawUid);
            if (entity != null)
                cache.put(rawUid, entity);
        }
        return entity;

    }

    public static <M extends BaseFirestoreModel> Task<Boolean> subscribe(M m) {
        // A null model, null uid or test content completes at once with false.
        if (m == null || m.getUid() == null || HelperMethodUtil.isTestContent(m))
            return BaseRepository.completedTask(false);
        TaskCompletionSource<Boolean> tcs = new TaskCompletionSource<>();
        String topic = TopicSubscriptionModel.getGeneratedUid(m.getUid());
        Object cacheData = AppContainer.getInstance().getContentSubscriptionCacheManger().getStringValue(m.getUid(), TopicSubEntity_.uid);
        if (cacheData == null) {
            // A locked topic completes with false without reading Firestore.
            if (VoteLockStore.getInstance().contains(topic + "_Topic"))
                return BaseRepository.completedTask(false);
            // An existing SubscribeToContent document caches the subscription, clears the lock and
            // yields true. A missing one sets the lock and yields false, so later calls skip the
            // read until the lock is cleared.
            FirebaseFirestore.getInstance().collection("SubscribeToContent").document(topic).get().addOnSuccessListener(documentSnapshot -> {
                if (documentSnapshot.exists()) {
                    AppContainer.getInstance().getContentSubscriptionCacheManger().addCache(new TopicSubscriptionModel(m.getUid(), m.getCollection()));
                    removeTopic(topic);
                    tcs.trySetResult(true);
                } else {
                    addTopic(topic);
                    tcs.trySetResult(false);
                }
            }).addOnFailureListener(tcs::trySetException);
        } else {
            // Already-cached subscriptions complete with false. This clears the lock stored under
            // the generated topic.
            removeTopic(topic);
            tcs.trySetResult(false);
        }
        // Completes with a failure if the Firestore read fails.
        return tcs.getTask();
    }
}

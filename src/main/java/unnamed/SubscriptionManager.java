/*
 * Ties runnable actions to an Activity's lifecycle. subscribe records a keyed Subscription both in
 * a map and in a per-activity OnStopCallback. When that activity stops, the callback runs each
 * pending action once and unsubscribes it from DEFAULT. unsubscribe removes a key from the map and
 * from its activity's callback, so that action will not run. The map is guarded by lock, and each
 * callback's list is guarded by the list itself.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.common.api.internal.LifecycleActivity;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscriptionManager {

    public static final SubscriptionManager DEFAULT = new SubscriptionManager();

    /**
     * Keyed by the caller's key; subscribing again with an equal key replaces the map entry, while
     * the earlier Subscription stays in its activity's callback list.
     */
    public final Map<Object, Subscription> subscriptions = new HashMap<>();

    public final Object lock = new Object();

    public void subscribe(Activity activity, Object key, Runnable action) { synchronized(lock) {
            Subscription subscription = new Subscription(activity, action, key);
            SubscriptionManager.OnStopCallback.forActivity(activity).addSubscription(subscription);
            this.subscriptions.put(key, subscription);
    }}

    public void unsubscribe(Object key) { synchronized(lock) {
        // An unknown key removes nothing and leaves every callback untouched.
        Subscription subscription = this.subscriptions.remove(key);
        if (subscription != null) {
            SubscriptionManager.OnStopCallback.forActivity(subscription.activity)
                    .removeSubscription(subscription);
        }
    }}

    /**
     * Fragment callback that watches the Activity's lifecycle and removes the subscriptions on stop
     */
    public static class OnStopCallback extends LifecycleCallback {

        public final List<Subscription> subscriptions;

        public OnStopCallback(LifecycleFragment fragment) {
            super(fragment);
            this.subscriptions = new ArrayList<>();
            // Registering under this name is what lets forActivity find the same callback later,
            // so each activity's fragment holds one callback.
            mLifecycleFragment.addCallback("StorageOnStopCallback", this);
        }

        /**
         * Get a stable instance of {@link OnStopCallback} for a given Activity. If there isn't one already attached, a new one will be created.
         */
        public static SubscriptionManager.OnStopCallback forActivity(Activity activity) {
            LifecycleFragment fragment = LifecycleCallback.getFragment(new LifecycleActivity(activity));
            SubscriptionManager.OnStopCallback callback = fragment.getCallbackOrNull("StorageOnStopCallback", SubscriptionManager.OnStopCallback.class);
            if (callback == null) {
                callback = new SubscriptionManager.OnStopCallback(fragment);
            }

            return callback;
        }

        public void removeSubscription(SubscriptionManager.Subscription subscription) {
            synchronized(subscriptions) {
                subscriptions.remove(subscription);
            }
        }

        @Override
        public void onStop() {
            ArrayList<SubscriptionManager.Subscription> copy;

            synchronized(subscriptions) {
                // The list is copied and cleared under the lock and the actions then run outside
                // it, so each DEFAULT.unsubscribe call can remove from the list without disturbing
                // this iteration.
                copy = new ArrayList<>(subscriptions);
                subscriptions.clear();
            }

            for (SubscriptionManager.Subscription subscription : copy) {
                if (subscription != null) {
                    Log.d("StorageOnStopCallback", "removing subscription from activity.");
                    // The action runs before the unsubscribe, so it still sees its entry in
                    // DEFAULT's map.
                    subscription.action.run();
                    DEFAULT.unsubscribe(subscription.key);
                }
            }
        }

        public void addSubscription(SubscriptionManager.Subscription subscription) {
            synchronized(subscriptions) {
                subscriptions.add(subscription);
            }
        }
    }

    public static class Subscription {

        public final Activity activity;

        public final Runnable action;

        public final Object key;

        public Subscription(Activity activity, Runnable action, Object key) {
            this.activity = activity;
            this.action = action;
            this.key = key;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Subscription)) {
                return false;
            }

            Subscription s = (Subscription) o;
            // key is compared with equals, and action and activity by identity. hashCode uses only
            // key, so equal subscriptions hash alike, and a null key makes hashCode throw.
            return s.key.equals(key) && s.action == action && s.activity == activity;
        }

        @Override
        public int hashCode() {
            return key.hashCode();
        }
    }
}

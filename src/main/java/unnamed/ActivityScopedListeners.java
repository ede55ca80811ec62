/*
 * Ties a listener's cleanup to one activity's stop. register records a Scope under the listener
 * and adds it as an application-wide lifecycle callback. The first stop of that exact activity
 * removes the scope and runs its action once. Calling unregister earlier removes both the map
 * entry and the callback, so the action never runs.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Removes listeners scoped to an activity once that activity stops.
 */
public final class ActivityScopedListeners {
    public static final ActivityScopedListeners INSTANCE = new ActivityScopedListeners();

    /** For each listener, its activity and the action that removes it. */
    public final Map<Object, Scope> scopes = new HashMap<>();

    /** Runs onStop for listener when activity stops, unless the listener is unregistered first. */
    public void register(Activity activity, Object listener, Runnable onStop) {
        Scope scope = new Scope(activity, listener, onStop);
        synchronized (this) {
            // Only the map is guarded by the lock; adding and removing the lifecycle callback
            // happens outside it.
            scopes.put(listener, scope);
        }
        activity.getApplication().registerActivityLifecycleCallbacks(scope);
    }

    public void unregister(Object listener) {
        Scope scope;
        synchronized (this) {
            scope = scopes.remove(listener);
        }
        if (scope != null) {
            // The callback is removed only when this call found the scope, so a second unregister
            // for the same listener does nothing.
            scope.activity.getApplication().unregisterActivityLifecycleCallbacks(scope);
        }
    }

    /** Watches one activity for one listener. */
    public final class Scope implements Application.ActivityLifecycleCallbacks {
        public final Activity activity;
        public final Object listener;
        public final Runnable onStop;

        public Scope(Activity activity, Object listener, Runnable onStop) {
            this.activity = activity;
            this.listener = listener;
            this.onStop = onStop;
        }

        @Override
        public void onActivityStopped(Activity stopped) {
            // Callbacks fire for every activity in the application, so an identity check ignores
            // stops of other activities.
            if (stopped == activity) {
                // Unregistering first removes the callback before the action runs. The action
                // therefore runs once, and a call to unregister from inside it finds nothing.
                unregister(listener);
                onStop.run();
            }
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityResumed(Activity a) {
        }

        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity a) {
        }
    }
}

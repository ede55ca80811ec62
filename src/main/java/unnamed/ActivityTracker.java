/*
 * Keeps a running count of activities between their start and stop callbacks; only
 * onActivityStarted and onActivityStopped change it, and the other lifecycle callbacks are empty.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the app's started activities: activeCount is above 0 while the app is in the
 * foreground.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static int activeCount;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        activeCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The floor at zero keeps a stop that has no matching start from driving the count
        // negative, so a count of 0 stays 0.
        if (activeCount > 0) activeCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

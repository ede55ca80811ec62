package unnamed;

import android.content.Context;

/**
 * Tracks a state of the device, such as one told by broadcasts, between startTracking and
 * stopTracking.
 */
public abstract class BaseTracker<T> {
    public final Context context;

    public BaseTracker(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public abstract void startTracking();

    public abstract void stopTracking();
}

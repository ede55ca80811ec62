package unnamed;

import android.content.Context;

/**
 * Tracks analytics for the app, with the settings it was made with.
 */
public final class AnalyticsTracker {
    public final Context context;
    public final AnalyticsConfig config;

    public AnalyticsTracker(Context context, AnalyticsConfig config) {
        this.context = context;
        this.config = config;
    }
}

package unnamed;

import android.os.Bundle;

/**
 * Receives analytics events by name, with their parameters.
 */
public interface AnalyticsSink {
    void onAnalyticsEvent(String name, Bundle params);
}

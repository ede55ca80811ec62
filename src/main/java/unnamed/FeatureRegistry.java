package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The gatekeeper values fetched per app id, and the features waiting on them. Without a fetched
 * value a feature takes its default.
 */
public final class FeatureRegistry {
    private static final Map<String, Map<String, Boolean>> gatekeepers = new HashMap<>();

    private FeatureRegistry() {
    }

    public static synchronized void setGatekeeper(String applicationId, String name, boolean value) {
        Map<String, Boolean> values = gatekeepers.get(applicationId);
        if (values == null) {
            values = new HashMap<>();
            gatekeepers.put(applicationId, values);
        }
        values.put(name, value);
    }

    public static synchronized boolean isEnabled(String name, String applicationId, boolean defaultValue) {
        Map<String, Boolean> values = gatekeepers.get(applicationId);
        Boolean value = values == null ? null : values.get(name);
        return value == null ? defaultValue : value;
    }

    /** Starts the pair's dependency with the current answer for its feature. */
    public static void register(DependencyPair pair) {
        pair.first.onCompleted(AppUtils.isFeatureEnabled(pair.second));
    }
}

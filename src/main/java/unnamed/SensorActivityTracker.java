package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Tracks the activities that listen to the sensors, by their hash codes.
 */
public class SensorActivityTracker {
    private static final SensorActivityTracker INSTANCE = new SensorActivityTracker();

    public final Set<Integer> activities = new HashSet<>();

    public static SensorActivityTracker getInstance() {
        return INSTANCE;
    }
}

package unnamed;

/**
 * The SDK features' switchboard: FeatureRegistry hands each registered listener its answer.
 */
public final class FeatureManager {
    private FeatureManager() {
    }

    /** A feature and what to start for it (DependencyPair). */
    public interface DependencyListener {
    }
}

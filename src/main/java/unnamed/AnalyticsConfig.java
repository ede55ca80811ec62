package unnamed;

/**
 * The settings an {@link AnalyticsTracker} is made with.
 */
public interface AnalyticsConfig {
}

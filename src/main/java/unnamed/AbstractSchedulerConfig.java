package unnamed;

/**
 * How work is scheduled: a clock and a value for each key.
 */
public abstract class AbstractSchedulerConfig {
    /** The scheduling value kept for one key. */
    public abstract static class ConfigValue {
    }
}

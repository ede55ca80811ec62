package unnamed;

/**
 * The key under which a {@link SchedulerConfig} keeps a scheduling value.
 */
public interface ConfigKey {
}

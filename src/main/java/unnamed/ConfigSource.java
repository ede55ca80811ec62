package unnamed;

/**
 * Where a configuration value came from.
 */
public interface ConfigSource {
}

package unnamed;

/**
 * Marker type of a configuration.
 */
public interface ConfigBase2 {
}

package unnamed;

/**
 * This adds no members and only marks a type as a ConfigBase2.
 */
public interface ConfigMarker extends ConfigBase2 {
}

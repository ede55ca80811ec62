package unnamed;

/**
 * The type of a {@link ConfigBase} entry.
 */
public interface ConfigType {
}

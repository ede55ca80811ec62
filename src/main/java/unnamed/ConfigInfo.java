package unnamed;

/**
 * The configuration part of a view state.
 */
public interface ConfigInfo {
}

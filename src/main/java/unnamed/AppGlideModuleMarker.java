package unnamed;

/**
 * Marks a type that a {@link Snapshotable} is.
 */
public interface AppGlideModuleMarker {
}

package unnamed;

/**
 * Implementers also take on the AppGlideModuleMarker type.
 */
public interface Snapshotable extends AppGlideModuleMarker {
  /**
   * Returns the {@link SnapshotValue}.
   */
  SnapshotValue getValue();
}

package unnamed;

/**
 * The value that a {@link Snapshotable} hands out.
 */
public interface SnapshotValue {
}

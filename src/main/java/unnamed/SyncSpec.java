package unnamed;

/**
 * How a media track's timestamps are kept in step with the others.
 */
public interface SyncSpec {
}

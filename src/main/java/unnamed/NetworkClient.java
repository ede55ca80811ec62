package unnamed;

/**
 * The asset-pack download client: how far the transfer of a pack has gone.
 */
public interface NetworkClient {
    /** The fraction of the named pack transferred so far, from 0 to 1. */
    double getProgress(String name);
}

package unnamed;

/**
 * Outcome of pinning.
 */
public enum PinStatus {
    SUCCESS
}

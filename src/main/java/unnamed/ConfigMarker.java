package unnamed;

/**
 * This adds no members and only marks a type as a SessionCallbackTarget.
 */
public interface ConfigMarker extends SessionCallbackTarget {
}

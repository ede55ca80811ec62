package unnamed;

/**
 * The callback that a media session callback proxy (MediaSessionCallback2) forwards session events
 * to; it declares no members.
 */
public interface SessionCallbackTarget {
}

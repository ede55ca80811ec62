package unnamed;

/**
 * The session part of a view state.
 */
public interface SessionInfo {
}

package unnamed;

/**
 * A request whose timings are tracked.
 */
public interface TrackedRequest {
}

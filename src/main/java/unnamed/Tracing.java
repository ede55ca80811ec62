package unnamed;

/**
 * Tracing of the image pipeline's work.
 */
public final class Tracing {
    private Tracing() {
    }

    /** The tracing listener in use, or null when nothing traces. */
    public static Listener listener;

    /** Whether a tracing listener is set and records. */
    public static boolean isTracing() {
        Listener current = listener;
        return current != null && current.isEnabled();
    }

    /** Told of tracing; isEnabled says whether it records anything. */
    public interface Listener {
        boolean isEnabled();
    }
}

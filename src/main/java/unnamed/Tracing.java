package unnamed;

/**
 * Tracing of the image pipeline's work.
 */
public final class Tracing {
    private Tracing() {
    }

    /** Told of tracing; isEnabled says whether it records anything. */
    public interface Listener {
        boolean isEnabled();
    }
}

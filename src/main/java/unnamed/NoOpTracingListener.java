package unnamed;

/** {@link Tracing.Listener} that does nothing. */
public class NoOpTracingListener implements Tracing.Listener {
    @Override
    public boolean isEnabled() {
        // Always false; this listener never reports itself enabled.
        return false;
    }
}

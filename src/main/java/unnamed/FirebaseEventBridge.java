package unnamed;

/**
 * Joins the analytics event stream to one listener; {@link FirebaseEventForwarder} hands each
 * forwarded event to it.
 */
public final class FirebaseEventBridge {
    public AnalyticsBridge.MessageListener listener;

    public FirebaseEventBridge(AnalyticsBridge.MessageListener listener) {
        this.listener = listener;
    }
}

package unnamed;

/**
 * A callback interface for receiving events.
 */
public interface EventCallback {
    /**
     * Gets called with each event.
     */
    void onEvent(CallbackEvent event);
}

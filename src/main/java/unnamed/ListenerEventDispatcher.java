package unnamed;

/**
 * Dispatches events to listeners.
 */
public class ListenerEventDispatcher {
    /** An event that is sent to each listener in turn. */
    public interface Event {
        void sendTo(Object listener);
    }
}

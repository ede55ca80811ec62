package unnamed;

/**
 * Takes events and hands each to the listeners registered for its type.
 */
public interface EventHub {
    void post(Outcome<?> event);

    /** Listens to what a hub posts (ServiceCallback). */
    interface Listener {
    }
}

package unnamed;

/**
 * An event posted on an {@link EventBus}; its type picks the subscribers it reaches.
 */
public class Outcome<T> {
    public final Class<T> type;

    public Outcome(Class<T> type) {
        this.type = type;
    }
}

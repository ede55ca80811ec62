package unnamed;

/**
 * The event handed to an {@link EventCallback}.
 */
public interface CallbackEvent {
}

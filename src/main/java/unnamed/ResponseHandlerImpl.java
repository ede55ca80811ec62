package unnamed;

/**
 * One of the handlers a {@link ThreadDispatcher} holds.
 */
public interface ResponseHandlerImpl {
}

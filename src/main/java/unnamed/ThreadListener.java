package unnamed;

/**
 * A listener that a {@link ThreadDispatcher} tells about its threads.
 */
public interface ThreadListener {
}

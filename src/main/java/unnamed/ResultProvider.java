package unnamed;

/**
 * What a {@link ResultCallback.Listener} is handed in place of a result: the source it reads the
 * result from.
 */
public interface ResultProvider<T> {
}

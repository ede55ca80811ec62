package unnamed;

/**
 * The result handed to a {@link ResultCallback5}.
 */
public interface ResultData {
}

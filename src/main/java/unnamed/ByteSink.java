package unnamed;

/**
 * A writer of bytes.
 */
public interface ByteSink {
}

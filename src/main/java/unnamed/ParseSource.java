package unnamed;

/**
 * Input that a {@link Parser} reads a value from.
 */
public interface ParseSource {
}

package unnamed;

/**
 * A container of values.
 */
public interface ValueContainer {
}

package unnamed;

/**
 * The owner of a positioned or scoped value.
 */
public interface Owner {
}

package unnamed;

/**
 * A holder of one process-wide instance, such as {@link InstanceHolder}.
 */
public interface Holder {
}

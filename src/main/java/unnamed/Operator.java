package unnamed;

/**
 * An operator whose names a {@link StringListProvider} lists.
 */
public interface Operator {
}

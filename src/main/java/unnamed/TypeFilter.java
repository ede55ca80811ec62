package unnamed;

/**
 * A filter over types.
 */
public interface TypeFilter {
}

package unnamed;

/**
 * The binding type that a {@link ServiceBinding} is.
 */
public interface Binding2 {
}

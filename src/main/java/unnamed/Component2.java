package unnamed;

/**
 * A component that a {@link ComponentFactory} makes.
 */
public interface Component2 {
}

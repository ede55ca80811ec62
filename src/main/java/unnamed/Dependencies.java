package unnamed;

/**
 * What a {@link ComponentFactory} makes its component from.
 */
public interface Dependencies {
}

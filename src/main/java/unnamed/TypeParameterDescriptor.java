package unnamed;

/**
 * A type parameter of a declaration.
 */
public interface TypeParameterDescriptor {
}

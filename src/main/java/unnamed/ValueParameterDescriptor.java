package unnamed;

/**
 * A value parameter of a callable.
 */
public interface ValueParameterDescriptor {
}

package unnamed;

/**
 * The receiver parameter of a callable.
 */
public interface ReceiverParameterDescriptor {
}

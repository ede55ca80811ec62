package unnamed;

/**
 * Describes the values that a {@link ValueProvider} or a codec handles.
 */
public interface ValueDescriptor {
}

package unnamed;

/**
 * Supplies a value together with its descriptor.
 */
public abstract class ValueProvider<T> {

    public abstract T getValue();
    public abstract ValueDescriptor getDescriptor();

}

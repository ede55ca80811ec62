/*
 * Abstract source of a typed value together with its descriptor.
 */
package unnamed;

public abstract class ValueProvider<T> {

    public abstract T getValue();
    public abstract ValueDescriptor getDescriptor();

    public abstract T get();

}

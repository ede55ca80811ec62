/*
 * Narrows the inherited newBuilder so it returns a builder typed for TypeDescriptor.
 */
package unnamed;

public interface TypeDescriptor extends TypeBase
{
    @Override
    TypeBase.Builder<? extends TypeDescriptor> newBuilder();
}

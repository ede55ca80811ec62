package unnamed;

import java.util.Collection;

/**
 * A declaration that can override others of its kind, as a function or a value does.
 */
public interface FunctionDescriptor extends DeclarationDescriptor {
    Collection<? extends FunctionDescriptor> getOverriddenDescriptors();
}

package unnamed;

import java.util.Collection;

/**
 * A declaration that can override others of its kind, as a function or a value does.
 */
public interface FunctionDescriptor extends DeclarationDescriptor {
    Collection<? extends FunctionDescriptor> getOverriddenDescriptors();

    /** The receiver of a member function, or null. */
    ReceiverParameterDescriptor getDispatchReceiverParameter();

    /** The receiver of an extension function, or null. */
    ReceiverParameterDescriptor getExtensionReceiverParameter();
}

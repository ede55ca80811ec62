/*
 * Contract for a callable declaration's signature: its type and value parameters, return type, the
 * descriptors it overrides and the original it stands for. Being Substitutable, substituting it
 * yields another CallableDescriptor.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public interface CallableDescriptor extends DeclarationDescriptorWithVisibility, DeclarationDescriptorNonRoot, Substitutable<CallableDescriptor> {

    ReceiverParameterDescriptor k();

    ReceiverParameterDescriptor l();

    CallableDescriptor getOriginal();

    Collection<? extends CallableDescriptor> getOverriddenDescriptors();

    KotlinType getReturnType();

    List<TypeParameterDescriptor> getTypeParameters();

    List<ValueParameterDescriptor> getValueParameters();

    boolean i();

    <V> V getUserData(UserDataKey<V> key);

    /**
     * Marker key whose type argument fixes what getUserData returns for it.
     */
    interface UserDataKey<V> {

    }
}

/*
 * Describes a callable member that has a kind, an original, and a settable collection of
 * overridden descriptors, and that can be copied into a new owner with a new modality, visibility
 * and kind.
 */
package unnamed;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;

public interface CallableMemberDescriptor extends FunctionDescriptor, ScopedDescriptor {

    enum Kind {
        DECLARATION,

        FAKE_OVERRIDE,
        DELEGATION,
        SYNTHESIZED;

        /**
         * Only FAKE_OVERRIDE counts as not real; declarations, delegations and synthesized members
         * all return true.
         */
        public boolean isReal() {
            return this != FAKE_OVERRIDE;
        }
    }

    CallableMemberDescriptor getOriginal();

    @Override
    Collection<? extends CallableMemberDescriptor> getOverriddenDescriptors();

    void setOverriddenDescriptors(Collection<? extends CallableMemberDescriptor> overriddenDescriptors);

    CallableMemberDescriptor copy(
            DeclarationDescriptor newOwner,
            Modality modality,
            Visibility visibility,
            Kind kind,
            boolean copyOverrides
    );

    /**
     * Returns the kind of callable
     *
     * @return kind
     */
    Kind getKind();
}

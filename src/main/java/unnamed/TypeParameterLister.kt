package unnamed

import kotlin.jvm.internal.Lambda

object TypeParameterLister : Lambda<List<TypeParameter>>(1), Function1<DeclarationDescriptor, List<TypeParameter>> {

    override operator fun invoke(it: DeclarationDescriptor): List<TypeParameter> {
        // Throws ClassCastException for a non-CallableDescriptor; toList returns a new list.
        return (it as CallableDescriptor).typeParameters.toList()
    }
}

/*
 * Maps a declaration, which must be a CallableDescriptor or the cast fails, to a new list of its
 * type parameters.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object TypeParameterLister : Lambda<List<TypeParameterDescriptor>>(1), Function1<DeclarationDescriptor, List<TypeParameterDescriptor>> {

    override operator fun invoke(it: DeclarationDescriptor): List<TypeParameterDescriptor> {
        return (it as CallableDescriptor).typeParameters.toList()
    }
}

/*
 * Substitution for Kotlin reflection's internal type model. A type constructor found in parameters
 * becomes a star projection of its type parameter; any other constructor gets null, meaning no
 * substitution.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeUtils

class TypeParameterFilter(val parameters: List<Any>): TypeConstructorSubstitution(){
    override fun get(key: TypeConstructor): TypeProjection? {
        return if (parameters.contains(key))
            TypeUtils.makeStarProjection((key.declarationDescriptor as TypeParameterDescriptor))
        else null
    }
}

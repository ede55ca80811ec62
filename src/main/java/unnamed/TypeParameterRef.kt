package unnamed

import java.lang.reflect.TypeVariable

/**
 * A reflected type parameter.
 */
class TypeParameterRef(@JvmField val typeVariable: TypeVariable<*>)

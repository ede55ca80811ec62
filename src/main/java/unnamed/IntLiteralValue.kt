/*
 * Integer constant value whose type comes from the given module's built-in Int type.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType as BaseType

class IntLiteralValue(value: Int) : ConstantValue<Int>(value) {
    override fun getType(module: ModuleDescriptor): BaseType =
            module.builtIns.intType
}

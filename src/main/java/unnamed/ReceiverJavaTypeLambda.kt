/*
 * Lazily finds the Java type of one reflected parameter. If the parameter is the receiver of a
 * fake-override callable, the type is the Java class of the class that contains it. Otherwise it
 * is the caller's parameter type at the parameter's index.
 */
package unnamed

import java.lang.reflect.Type
import kotlin.jvm.internal.Lambda

class ReceiverJavaTypeLambda(private val property: ReflectedParameter) : Lambda<Type?>(0), Function0<Type?> {
    override fun invoke(): Type? {
        val propertyReceiver = ReflectedParameter.descriptorOf(property)
        return if (propertyReceiver is ReceiverParameterDeclaration &&
            ReflectionUtils.receiverParameterOf(property.callable.getDescriptor()) == propertyReceiver &&
            property.callable.getDescriptor().getKind() == MemberDeclaration.Kind.FAKE_OVERRIDE
        ) {
            // A null class lookup here ends in a ReflectionError instead of a null result.
            ReflectionUtils.javaClassOf(property.callable.getDescriptor().getContainingDeclaration() as ClassDeclaration)
                ?: throw ReflectionError("Cannot determine receiver Java type of inherited declaration: $propertyReceiver")
        } else {
            property.callable.getCaller().getParameterTypes()[property.getIndex()]
        }
    }
}

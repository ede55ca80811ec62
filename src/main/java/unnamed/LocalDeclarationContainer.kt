/*
 * Answers every reflective query on this container by throwing KotlinReflectionInternalError from
 * unsupportedIntrospection. The one exception is getLocalProperty, which returns null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package unnamed

import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.KCallable

/**
 * Container for local functions, lambdas, anonymous functions and local variables, whose introspection is unsupported.
 */
internal object LocalDeclarationContainer : KDeclarationContainerImpl() {
    /**
     * Declared to return Nothing, so each override can use it as its body whatever its declared
     * type.
     */
    fun unsupportedIntrospection(): Nothing {
        throw KotlinReflectionInternalError("Introspecting local functions, lambdas, anonymous functions and local variables is not yet fully supported in Kotlin reflection")
    }

    /**
     * Even the backing Java class is unavailable, and reading it throws.
     */
    override val jClass: Class<*> get() = unsupportedIntrospection()

    override fun getProperties(name: Name): Collection<PropertyDescriptor> = unsupportedIntrospection()

    override fun getFunctions(name: Name): Collection<FunctionDescriptor> = unsupportedIntrospection()

    /**
     * Returns null rather than throwing, so callers get null for any number instead of an
     * exception.
     */
    override fun getLocalProperty(number: Int): PropertyDescriptor? = null

    override val constructorDescriptors: Collection<ConstructorDescriptor> get() = unsupportedIntrospection()

    override val members: Collection<KCallable<*>> get() = unsupportedIntrospection()
}

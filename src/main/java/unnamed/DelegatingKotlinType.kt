/*
 * Wraps a SimpleType and answers annotations, constructor, arguments, nullability and member scope
 * from delegate(). Subclasses supply delegate() and withDelegate(), and refine() uses
 * withDelegate() to rebuild the wrapper around a refined delegate.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

abstract class DelegatingKotlinType : SimpleType() {
    abstract fun delegate(): SimpleType

    abstract fun withDelegate(delegate: SimpleType): DelegatingKotlinType

    override fun getAnnotations(): Annotations = delegate().getAnnotations()

    override fun getConstructor(): TypeConstructor = delegate().getConstructor()

    override fun getArguments(): List<TypeProjection> = delegate().getArguments()

    override fun isMarkedNullable(): Boolean = delegate().isMarkedNullable()

    override fun getMemberScope(): MemberScope = delegate().getMemberScope()

    /**
     * Only works with a KotlinTypeRefiner.Default whose result is a SimpleType; any other refiner
     * or result type fails with ClassCastException.
     */
    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): SimpleType =
        withDelegate((kotlinTypeRefiner as KotlinTypeRefiner.Default).refineType(delegate()) as SimpleType)
}

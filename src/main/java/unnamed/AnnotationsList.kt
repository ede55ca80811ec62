/*
 * Wraps a fixed list of annotation descriptors as an Annotations instance. Emptiness, iteration
 * and printing come straight from the list, and lookup by name goes to the interface's default
 * implementations called with this object.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.name.FqName

public
class AnnotationsList(private val annotations: List<AnnotationDescriptor>): Annotations {
    override fun findAnnotation(fqName: FqName) = Annotations.DefaultImpls.findAnnotation(this, fqName)

    override fun hasAnnotation(fqName: FqName) = Annotations.DefaultImpls.hasAnnotation(this, fqName)

    override fun isEmpty() = annotations.isEmpty()

    override fun iterator(): MutableIterator<AnnotationDescriptor> = annotations.iterator() as MutableIterator<AnnotationDescriptor>

    override fun toString(): String = annotations.toString()
}

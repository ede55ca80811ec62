package unnamed

public
/**
 * Holds the given list itself, so later changes to it show through.
 */
class AnnotationsList(private val annotations: List<x19>): c29 {
    override fun a(fqName: if9) = i68.a(this, fqName)

    override fun b(fqName: if9) = i68.b(this, fqName)

    override fun isEmpty() = annotations.isEmpty()

    override fun iterator(): Iterator<x19> = annotations.iterator()

    override fun toString(): String = annotations.toString()
}

/*
 * Stores a context as a chain leaning left: each node holds one element and, on its left,
 * everything added before it. Lookups start at the newest element, and fold visits the oldest
 * first.
 */
package unnamed

/**
 * A context of two or more elements: the context on the left, then one element.
 */
class CombinedContext(
    private val left: CoroutineContext,
    private val element: CoroutineContext.Element
) : CoroutineContext {

    /**
     * Loops rather than recursing: checks this node's element, then steps left; the first left
     * that is not a CombinedContext is asked directly.
     */
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var current = this
        while (true) {
            current.element[key]?.let { return it }
            val next = current.left
            if (next is CombinedContext) {
                current = next
            } else {
                return next[key]
            }
        }
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) this else context.fold(this as CoroutineContext, CombineContextsFunction)

    /**
     * If this node holds the key, its left chain is what remains; an unchanged left returns this,
     * and an emptied left leaves just element.
     */
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    /**
     * Compares the sets of elements, so two chains holding the same elements in a different order
     * are equal.
     */
    override fun equals(other: Any?): Boolean =
        this === other || other is CombinedContext && other.fold(HashSet<CoroutineContext.Element>()) { set, e -> set.add(e); set } ==
            fold(HashSet<CoroutineContext.Element>()) { set, e -> set.add(e); set }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[" + fold("") { acc, element -> if (acc.isEmpty()) element.toString() else "$acc, $element" } + "]"
}

package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Arity-1 lambda that adds each item passed to it to target and returns Unit.
 */
class CollectingLambda(@JvmField val target: MutableCollection<Any?>) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(item: Any?): Unit {
        target.add(item)
        return Unit
    }
}

package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Arity-1 lambda that adds each item passed to it to target and returns lp8.a.
 */
class CollectingLambda(@JvmField val target: zr9) : Lambda<lp8>(1), Function1<Any?, lp8> {
    override fun invoke(item: Any?): lp8 {
        target.add(item)
        return lp8.a
    }
}

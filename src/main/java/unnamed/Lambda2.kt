package unnamed

import kotlin.jvm.internal.Lambda

/**
 * A lambda of two parameters.
 */
abstract class Lambda2<in P1, in P2, out R> : Lambda<R>(2), Function2<P1, P2, R>

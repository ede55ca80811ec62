package unnamed

import kotlin.jvm.internal.Lambda

/**
 * A one-argument function object, as the speech request builders are written.
 */
abstract class Lambda1<P, R> : Lambda<R>(1), (P) -> R

package unnamed

import kotlin.jvm.internal.Lambda

/**
 * A function object of no arguments (the link dialog's button actions).
 */
abstract class Lambda0<R> : Lambda<R>(0), () -> R

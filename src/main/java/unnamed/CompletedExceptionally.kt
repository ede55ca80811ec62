package unnamed

/**
 * The state of a job or continuation that completed with an exception.
 */
open class CompletedExceptionally(@JvmField val cause: Throwable, @JvmField val handled: Boolean = false) {
    override fun toString(): String = "${javaClass.simpleName}[$cause]"
}

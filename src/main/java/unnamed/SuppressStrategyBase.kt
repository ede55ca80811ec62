package unnamed

/**
 * How a second exception is recorded on the one that is being thrown.
 */
abstract class SuppressStrategyBase {
    abstract fun suppress(cause: Throwable, exception: Throwable)
}

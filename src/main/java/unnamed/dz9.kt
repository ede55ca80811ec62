package unnamed

/**
 * An exception with an optional cause and message (built by createException).
 */
class dz9(cause: Throwable?, message: String?) : RuntimeException(message, cause)

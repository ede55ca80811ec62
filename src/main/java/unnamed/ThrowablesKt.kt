/*
 * Builds a RuntimeException, and with both arguments left at their null defaults it has neither
 * message nor cause.
 */
package unnamed

fun createException(cause: Throwable? = null, message: String? = null): RuntimeException = RuntimeException(message, cause)

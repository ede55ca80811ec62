/*
 * Passes each received Throwable to report on the target, cast as DefaultErrorReporter.
 */
package unnamed

internal class ErrorConsumer(private val target: ErrorReporter):
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        (target as DefaultErrorReporter).report(error)
    }
}

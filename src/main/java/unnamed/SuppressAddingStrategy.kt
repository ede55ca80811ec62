/*
 * Records exception as suppressed on cause through Throwable.addSuppressed.
 */
package unnamed

open class SuppressAddingStrategy : SuppressStrategyBase() {
	override fun suppress(cause: Throwable, exception: Throwable) {
		cause.addSuppressed(exception)
	}
}

/*
 * Exposes DispatcherFactory.main as a shared dispatcher, read once.
 */
package unnamed

object SharedDefaults {

	val dispatcher = DispatcherFactory.main
}

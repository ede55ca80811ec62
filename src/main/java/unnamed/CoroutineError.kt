/*
 * Declares an Error subclass that carries only a message.
 */
package unnamed

internal class CoroutineError(message: String) : Error(message)

/*
 * Functional interface for releasing something, so a lambda can serve as the implementation.
 */
package unnamed

public fun interface Disposable {
    fun dispose()

}

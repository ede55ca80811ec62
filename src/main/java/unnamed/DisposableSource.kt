/*
 * Marks a Disposable subtype that adds no members of its own.
 */
package unnamed

interface DisposableSupplier : Disposable

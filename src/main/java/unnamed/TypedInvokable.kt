/*
 * A no-argument function interface producing a T, adding nothing to Function0.
 */
package unnamed

interface TypedInvokable<T> : Function0<T>

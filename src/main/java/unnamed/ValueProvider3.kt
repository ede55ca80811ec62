/*
 * Readable and mutable value source, plus a setter-callback listener type.
 */
package unnamed

interface ValueProvider3<V> :
    ValueSource<V>,
    MutableValueSource<V> {
    interface ValueProviderListener<V> :
        MutableValueSource.Setter<V>,
        Function1<V, Unit>
}

/*
 * Unchecked-casts each value to Event and dispatches it to EventResultListener.
 */
package unnamed

class ResultConsumer<T>(val source: ReaderFragment) : Observer<Any?> {
    override fun accept(value: Any?) {
        val event = value as Event<T>
        event.dispatch(EventResultListener(this))
    }
}

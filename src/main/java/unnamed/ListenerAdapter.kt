/*
 * Casts each received value to an Event, which a ListenerAdapterEventHandler around this adapter
 * then handles.
 */
package unnamed

class ListenerAdapter<T>(val callback: ReaderFragment, val target: TitleImageEditorStyle) : qi<Any?> {
	override fun a(t: Any?) {
		@Suppress("UNCHECKED_CAST")
		val event = t as Event<Result<List<T>>>
		event.handle(ListenerAdapterEventHandler(this))
	}
}

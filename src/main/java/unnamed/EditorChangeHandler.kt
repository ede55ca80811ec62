/*
 * Callback that forwards each editor event to the owner's host for handling.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class EditorChangeHandler(val owner: EditorOwner) : Lambda<Unit>(1), Function1<EditorEvent, Unit> {
    override fun invoke(event: EditorEvent) {
        owner.host.handleEvent(event)
    }
}

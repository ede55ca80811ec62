package unnamed

class EditorChangeHandler(val owner: EditorOwner) : Lambda1<EditorEvent, Unit>() {
    override fun invoke(event: EditorEvent) {
        // Forwards every editor event unchanged to the owner's host.
        owner.host.handleEvent(event)
    }
}

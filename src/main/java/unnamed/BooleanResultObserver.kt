/*
 * Switches the media chooser dialog's edit mode from a one-shot event that carries a Boolean.
 */
package unnamed

class BooleanResultObserver<T>(private val owner: MediaChooserDialog) : Observer<Any?> {
    override fun onChanged(o: Any?) {
            with((o as Event<*>?)) {
                // The event must be non-null, not yet handled and have non-null content before its
                // value is used.
                if (this != null && !this.hasBeenHandled && (getContentIfNotHandled() != null)) {
                    // Only a true value also goes to the view model; false switches the dialog
                    // alone.
                    if ((this.content as Boolean)) {
                        owner.setEditMode(true)
                        owner.viewModel.updateEditMode(true)
                    } else {
                        owner.setEditMode(false)
                    }

                } else {
                    // A null, already handled or contentless event also turns edit mode off.
                    owner.setEditMode(false)
                }
            }
        }
}

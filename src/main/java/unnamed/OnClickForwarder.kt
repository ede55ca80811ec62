package unnamed

import android.view.View

/** Forwards click events to the dialog. */
class OnClickForwarder(private val dialog: MediaChooserDialog) : View.OnClickListener {
    /**
     * The clicked view is ignored, so any click confirms.
     */
    override fun onClick(view: View) {
        dialog.confirmSelection()
    }
}

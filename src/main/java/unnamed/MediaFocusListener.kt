package unnamed

import android.view.View

/** In panel mode a media row's image takes focus: focusing it selects the row. */
class MediaFocusListener(private val holder: ParagraphHolder<*>) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus && holder.isEditing()) {
            holder.onSelected()
        }
    }
}

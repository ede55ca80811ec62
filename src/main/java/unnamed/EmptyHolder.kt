package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A row that shows nothing (an item type the editor has no view for). */
class EmptyHolder(val parent: ViewGroup, view: View) : RecyclerView.ViewHolder(view), SpacerViewHolder

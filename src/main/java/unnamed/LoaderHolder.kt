package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** The single full-size loader row the editor shows while its content is parsed. */
class LoaderHolder(val parent: ViewGroup, view: View) : RecyclerView.ViewHolder(view)

package unnamed

import androidx.recyclerview.widget.RecyclerView

/** Told of each row the content editor's adapter creates, binds and recycles. */
interface ListEventListener {
    fun onCreated(holder: RecyclerView.ViewHolder)

    fun onBound(holder: RecyclerView.ViewHolder)

    fun onRecycled(holder: RecyclerView.ViewHolder)
}

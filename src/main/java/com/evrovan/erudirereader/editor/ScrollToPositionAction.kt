/*
 * A RecyclerView action that smoothly scrolls to the fixed position captured at construction.
 */
package com.evrovan.erudirereader.editor

import androidx.recyclerview.widget.RecyclerView

private class ScrollToPositionAction(
    private val position: Int,
) : (RecyclerView) -> Unit {
    override fun invoke(recyclerView: RecyclerView) {
        recyclerView.smoothScrollToPosition(position)
    }
}

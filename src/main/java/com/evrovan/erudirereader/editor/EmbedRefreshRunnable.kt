/*
 * A Runnable that notifies the adapter row mapped from position through toPosition, with the
 * "embed" payload.
 */
package com.evrovan.erudirereader.editor

private class EmbedRefreshRunnable(
    private val position: Int,
    private val adapter: ContentEditorAdapter,
) : Runnable {
    override fun run() {
        adapter.notifyItemChanged(adapter.toPosition(position), "embed")
    }
}

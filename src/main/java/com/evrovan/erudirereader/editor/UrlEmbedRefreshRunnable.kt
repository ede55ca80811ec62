/*
 * A Runnable that notifies the adapter row mapped from position through toPosition, with the
 * "embed" payload.
 */
package com.evrovan.erudirereader.editor

private class UrlEmbedRefreshRunnable(
    private val position: Int,
    private val adapter: ContentEditorAdapter,
    data: WebCrawler.UrlData,
) : Runnable {
    override fun run() {
        adapter.notifyItemChanged(adapter.toPosition(position), "embed")
    }
}

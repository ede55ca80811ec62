/*
 * A single click listener for many editor tool buttons, where kind selects the action and target
 * is cast to match it. Kind 4 expects an EditorToolsBinding and every other kind expects a
 * ContentEditorAdapter, so pairing a kind with the wrong target throws ClassCastException. Kinds 0
 * to 3 and 13 check the adapter's isLoading and isReadOnly flags first. Kinds 5 to 12 forward
 * straight to the adapter methods.
 */
package com.evrovan.erudirereader.editor

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unnamed.BlockItem
import unnamed.EditorToolsBinding
import unnamed.IndentedItem
import unnamed.LinkDialogInit
import unnamed.LinkItem
import unnamed.showAlert

private class ToolsActionClickListener(
    private val kind: Int,
    private val target: Any,
) : View.OnClickListener {
    override fun onClick(
        view: View?,
    ) {
        when (kind) {
            0 -> {
                val adapter = target as ContentEditorAdapter
                if (!adapter.isLoading && !adapter.isReadOnly) {
                    adapter.addItem(LinkItem())
                }
            }
            1 -> {
                val adapter = target as ContentEditorAdapter
                if (!adapter.isLoading && !adapter.isReadOnly) {
                    adapter.addItem(IndentedItem())
                }
            }
            2 -> {
                val adapter = target as ContentEditorAdapter
                if (!adapter.isLoading && !adapter.isReadOnly) {
                    adapter.addItem(BlockItem(11))
                }
            }
            3 -> {
                val adapter = target as ContentEditorAdapter
                if (!adapter.isLoading) {
                    var limitReached = false
                    // An itemLimit of -1 means no limit. Otherwise items passing countsTowardLimit
                    // are counted; for example, with a limit of 5, five counted items set
                    // limitReached and four do not.
                    if (adapter.itemLimit != -1) {
                        limitReached = adapter.items.filter { it.countsTowardLimit() }.size >= adapter.itemLimit
                    }
                    // The onLimitReached callback, if set, is invoked with 330 only when the limit
                    // has not been reached and the adapter is not read-only.
                    if (!limitReached && !adapter.isReadOnly) {
                        adapter.onLimitReached?.invoke(330)
                    }
                }
            }
            // Jumps the toolbar to its left end if it can scroll left, otherwise to its right end
            // if it can scroll right; a toolbar that fits does nothing.
            4 -> {
                val toolbar = (target as EditorToolsBinding).scrollView
                if (toolbar.canScrollHorizontally(-1)) {
                    toolbar.fullScroll(View.FOCUS_LEFT)
                } else if (toolbar.canScrollHorizontally(1)) {
                    toolbar.fullScroll(View.FOCUS_RIGHT)
                }
            }
            5 -> (target as ContentEditorAdapter).insertParagraph(placeCursorAtEnd = true)
            6 -> (target as ContentEditorAdapter).insertHeader()
            7 -> (target as ContentEditorAdapter).insertDivider()
            8 -> (target as ContentEditorAdapter).insertImage()
            9 -> (target as ContentEditorAdapter).insertLatex()
            10 -> (target as ContentEditorAdapter).toggleFocusLock(locked = true)
            11 -> (target as ContentEditorAdapter).toggleFocusLock(locked = false)
            12 -> (target as ContentEditorAdapter).insertLineBreak()
            // Opens the link dialog only when a row is focused, its item is not locked and a host
            // fragment exists.
            13 -> {
                val adapter = target as ContentEditorAdapter
                if (!adapter.isLoading && !adapter.isReadOnly) {
                    val position = adapter.focusedIndex
                    if (position != RecyclerView.NO_POSITION && !adapter.items[position].isLocked) {
                        val fragment = adapter.getHostFragment() ?: return
                        val targetAdapter = target as ContentEditorAdapter
                        // focusedIndex is mapped through toPosition before the holder lookup; if
                        // no holder is bound, the dialog receives null for the link span and the
                        // selected text.
                        val holder = targetAdapter.findHolder(targetAdapter.toPosition(targetAdapter.focusedIndex))
                        val dialog = fragment.showAlert(
                            LinkDialogInit(
                                targetAdapter,
                                holder?.linkSpanAtCursor,
                                holder?.selectedText,
                            ),
                        )
                        dialog.show()
                    }
                }
            }
        }
    }
}

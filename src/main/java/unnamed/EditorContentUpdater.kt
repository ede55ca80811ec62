/*
 * Rewrites an editor item from edited text, splitting bodyText into lines and turning each further
 * non-blank line into a new paragraph item below it. A progress dialog stays up for the whole
 * edit. Every content change is captured as id/content bundles for undo and redo, and adapter
 * refreshes run on the UI dispatcher. A single-block item skips splitting and takes all of the
 * text.
 */
package unnamed

import android.text.SpannableString
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.evrovan.erudirereader.editor.ContentEditorAdapter
import kotlinx.coroutines.withContext

class EditorContentUpdater(
    private val fragment: Fragment,
    private val adapter: ContentEditorAdapter,
    private val position: Int,
    private val leadingText: CharSequence,
    private val bodyText: CharSequence,
    private val trailingText: CharSequence,
) {

    suspend fun update() {
        val item = adapter.items[position]
        val splitLines = mutableListOf<CharSequence>()
        var lastSplitIndex = -1
        var searchIndex = 0

        // The dialog is dismissed after the withContext block, so early returns made with
        // return@withContext still reach the dismiss call.
        val spinner = fragment.progressDialog("Please wait...")
        spinner.show()

        withContext(AppDispatchers.ui) {
            // A single-block item keeps every line: leading text and formatted body are merged
            // into one content, and one update change is recorded.
            if (item.isSingleBlock) {
                val oldContentBundle = BindingAdapters.toBundle(
                    "id" to item.id,
                    "content" to item.content
                )
                // Drop left-to-right marks around the leading text
                val trimmedLeading = leadingText.trim { it == '\u200E' }
                val mergedContent = TextUtils.concat(
                    "\u200E",
                    trimmedLeading,
                    adapter.formatContent(bodyText.normalize('\n', '\n', 3))
                )
                item.content = mergedContent
                val newContentBundle = BindingAdapters.toBundle(
                    "id" to item.id,
                    "content" to SpannableString(mergedContent)
                )
                // The change is recorded on the IO dispatcher, and the adapter refresh only
                // follows once it returns.
                withContext(AppDispatchers.io()) {
                    adapter.recordUpdateChange(position, oldContentBundle, newContentBundle, "content")
                }
                adapter.notifyItemChanged(adapter.positionOf(position))
                adapter.commitPendingChanges()
                adapter.refreshAfterEdit()
                return@withContext
            }

            // Only segments ending in a newline are collected here. For example, "a\nb" gives
            // ["a"] before the tail step adds "b", and "a\n" gives ["a"] with no tail.
            do {
                val newlineIndex = bodyText.indexOf('\n', searchIndex)
                if (newlineIndex != -1) {
                    splitLines.add(bodyText.subSequence(searchIndex, newlineIndex))
                    searchIndex = newlineIndex + 1
                    lastSplitIndex = searchIndex
                }
            } while (newlineIndex != -1)

            // The tail after the last newline counts only if at least one newline was found. Text
            // with no newline leaves splitLines empty, and the item is left unchanged.
            if (lastSplitIndex != -1 && lastSplitIndex < bodyText.length) {
                splitLines.add(bodyText.subSequence(lastSplitIndex, bodyText.length))
            }

            if (splitLines.isEmpty()) return@withContext

            // Trailing text is appended to the last line, so it ends up after whatever becomes the
            // final inserted item.
            if (trailingText.isNotEmpty()) {
                val lastIndex = splitLines.size - 1
                splitLines[lastIndex] = TextUtils.concat(splitLines.last(), trailingText)
            }

            val changes = mutableListOf<EditorUndoRedoManager.Change>()
            val originalItemBundle = BindingAdapters.toBundle(
                "id" to item.id,
                "content" to item.content
            )
            val firstLine = leadingText.trimStart { it == '\u200E' }
            // Items with links, mentions or spans keep the leading text unnormalized, so their
            // styled ranges are not changed.
            val normalizedFirstLine = if (
                item.hasLinks() || item.hasMentions() || item.hasSpans()
            ) {
                firstLine
            } else {
                firstLine.normalize()
            }
            val nextContent = TextUtils.concat(
                normalizedFirstLine,
                adapter.formatContent(
                    splitLines.first().normalize(
                        oldChar = '\n',
                        newChar = ' '
                    )
                )
            )

            var updatedContent: CharSequence = nextContent
            val overflowThreshold = adapter.itemSize
            // When an overflowing item exceeds itemSize, only the first itemSize characters stay.
            // For example, with itemSize 10 and 14 characters, the last 4 are prepended to the
            // second line. If there is no second line, they are dropped.
            if (!item.isOverflowing() || updatedContent.length <= overflowThreshold) {
                // Keep the updated content as-is.
            } else {
                val firstPart = updatedContent.subSequence(0, overflowThreshold)
                if (splitLines.size > 1) {
                    val extraLine = splitLines[1]
                    val leftover = TextUtils.concat(
                        updatedContent.subSequence(adapter.itemSize, updatedContent.length),
                        extraLine
                    )
                    splitLines[1] = leftover
                }
                updatedContent = firstPart
            }

            // Rebuilt content always starts with a left-to-right mark, matching the single-block
            // path and the inserted items.
            val newContent = TextUtils.concat("\u200E", updatedContent)
            item.content = newContent
            val newItemBundle = BindingAdapters.toBundle(
                "id" to item.id,
                "content" to SpannableString(newContent)
            )
            changes.add(
                EditorUndoRedoManager.UpdateChange(
                    position = position,
                    oldItem = originalItemBundle,
                    newItem = newItemBundle,
                    field = "content"
                )
            )

            withContext(AppDispatchers.ui) {
                adapter.notifyItemChanged(adapter.positionOf(position))
            }

            // With one line there are no new items to insert, so the routine stops after updating
            // the item.
            if (splitLines.size <= 1) {
                return@withContext
            }

            // currentPosition advances only on an actual insert, so new items stay contiguous
            // below the edited item. For example, at position 4, the lines ["x", "", "y"] insert
            // only "y", at 5.
            var currentPosition = position + 1
            for (index in 1 until splitLines.size) {
                // Spaces and left-to-right marks are trimmed, so lines holding only those create
                // no item.
                val source = splitLines[index].trim { it == ' ' || it == '\u200E' }
                if (source.isNotEmpty()) {
                    val blockContent = adapter.formatContent(
                        source.normalize(
                            oldChar = '\n',
                            newChar = ' '
                        )
                    )
                    val newItem = ParagraphItem(0).apply {
                        content = TextUtils.concat("\u200E", blockContent.normalize())
                    }
                    adapter.items.add(currentPosition, newItem)
                    changes.add(
                        EditorUndoRedoManager.ItemChange(
                            type = EditorUndoRedoManager.ChangeType.INSERT,
                            position = currentPosition,
                            item = newItem.toBundle()
                        )
                    )
                    currentPosition += 1
                }
            }

            // The update and all inserts are recorded as one batch, so a single undo reverts the
            // whole split.
            withContext(AppDispatchers.io()) {
                adapter.recordBatch(changes)
            }
            // Focus lands on the last inserted item, or on the edited item itself when every extra
            // line was blank.
            adapter.focusPosition = currentPosition - 1

            withContext(AppDispatchers.ui) {
                // The full data-set refresh covers the several insertions made above.
                adapter.notifyDataSetChanged()
                adapter.selectPosition(adapter.focusPosition)
                adapter.scrollToFocus()
                adapter.notifyRangeChanged(0, 1)
            }

            adapter.commitSnapshot()
            adapter.refreshLayout()
        }

        spinner.dismiss()
    }
}

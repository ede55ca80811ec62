/*
 * Handles a paragraph's text split into a left part and a right part. If the right part is empty
 * after mt9.e and the paragraph is empty and removable, no item is added: the paragraph loses one
 * indent level or is replaced through resolveItem, and before and after bundles go to
 * recordParagraphUpdate. Otherwise the current paragraph takes the trimmed left text, or is
 * reformatted when right is empty. A NewContentItem holding the trimmed right text is inserted at
 * pos + 1. The update and the insert are recorded as one undo batch, then the adapter is notified,
 * focused and scrolled.
 */
package unnamed

import android.text.SpannableString
import android.text.TextUtils
import androidx.core.os.bundleOf
import com.evrovan.erudirereader.editor.ContentEditorAdapter
import kotlin.jvm.internal.Lambda

class EditorTextChangeHandler(
    @JvmField val adapter: ContentEditorAdapter,
    @JvmField val holder: ParagraphHolder
) : Lambda<lp8>(2), Function2<CharSequence, CharSequence, lp8> {
    override fun invoke(left: CharSequence, right: CharSequence): lp8 {
        // pos indexes adapter.items. The notify calls shift it back to a view position, using
        // toPosition or the hasHeader offset.
        val pos = adapter.resolvePosition(holder.adapterPosition)

        // A locked adapter returns here, before any item is read or its editing state is cleared.
        if (adapter.isLocked) return lp8.a

        var paragraph = adapter.items[pos]
        paragraph.setEditing(false)

        if (mt9.e(right).isEmpty() && paragraph.isEmpty() && paragraph.isRemovable()) {
            // indentLevel is captured before the change so that both bundles pick the same keys:
            // indentLevel when the paragraph was indented, otherwise itemType plus putState.
            val indentLevel = paragraph.indentLevel()
            val restoreBundle = bundleOf()
            restoreBundle.putString("id", paragraph.id)

            if (indentLevel != 0) {
                restoreBundle.putInt("indentLevel", paragraph.indentLevel())
            } else {
                restoreBundle.putInt("itemType", paragraph.itemType())
                paragraph.putState(restoreBundle)
            }

            // An indented paragraph drops one level, for example 2 to 1. At level 0, the result of
            // resolveItem replaces the local reference, so the steps below act on that item.
            if (paragraph.indentLevel() != 0) {
                paragraph.setIndentLevel(paragraph.indentLevel() - 1)
            } else {
                adapter.resolveItem(paragraph).apply {
                    paragraph = this
                }
            }

            paragraph.setContent("\u200e")
            adapter.notifyItemChanged(
                if (adapter.hasHeader) pos + 1 else pos
            )
            adapter.focusItem(pos)

            // Built from the same captured indentLevel but from the changed paragraph, so an
            // indent of 2 gives a restoreBundle holding 2 and an undoBundle holding 1.
            val undoBundle = bundleOf()
            undoBundle.putString("id", paragraph.id)

            if (indentLevel != 0) {
                undoBundle.putInt("indentLevel", paragraph.indentLevel())
            } else {
                undoBundle.putInt("itemType", paragraph.itemType())
                paragraph.putState(undoBundle)
            }

            adapter.recordParagraphUpdate(pos, restoreBundle, undoBundle)
        } else {
            // Collects the content update and the insert, so that recordBatch stores them as a
            // single step.
            val changes = mutableListOf<EditorUndoRedoManager.Change>()

            // update current paragraph
            if (right.isNotEmpty()) {
                val restoreBundle = bundleOf(
                    "id" to paragraph.id,
                    "content" to paragraph.content
                )

                // Plain paragraphs are trimmed at both ends. Lists, headings and embeds lose only
                // their leading marks.
                if (!paragraph.isList() && !paragraph.isHeading() && !paragraph.isEmbed()) {
                    // trim left-to-right marks, line breaks and spaces at both ends
                    var foundStart = false
                    var startIndex = 0
                    var endIndex = left.length - 1

                    while (startIndex <= endIndex) {
                        val c =
                            if (foundStart) left[endIndex]
                            else left[startIndex]
                        val shouldTrim = c == '\u200e' || c == '\n' || c == ' '

                        if (!foundStart) {
                            if (!shouldTrim) {
                                foundStart = true
                            } else {
                                startIndex++
                            }
                        } else {
                            if (shouldTrim) {
                                endIndex--
                            } else {
                                break
                            }
                        }
                    }

                    ew4.a(left.subSequence(startIndex, endIndex + 1))
                } else {
                    // drop leading left-to-right marks only
                    var trimmed: CharSequence = ""
                    // trimmed stays empty when left is empty or holds only marks.
                    var startIndex = 0

                    while (startIndex < left.length) {
                        if (left[startIndex] != '\u200e') {
                            trimmed = left.subSequence(startIndex, left.length)
                            break
                        }

                        startIndex++
                    }

                    trimmed
                }.let {
                    // Old marks were removed above, so the content starts with exactly one
                    // left-to-right mark.
                    TextUtils.concat("\u200e", it)
                }.apply {
                    paragraph.setContent(this)
                }

                val cleanBundle = bundleOf(
                    "id" to paragraph.id,
                    "content" to SpannableString(paragraph.content)
                )
                // Pairs the before bundle with the after bundle under the "content" key.
                changes +=
                    EditorUndoRedoManager.UpdateChange(pos, restoreBundle, cleanBundle, "content")
            } else {
                // When right is empty, no UpdateChange is added. Rich text is rebuilt through
                // mt9.a from its string, and other paragraphs are re-prefixed with a mark.
                if (paragraph.isRichText()) {
                    mt9.a(
                        paragraph.content.toString()
                    )
                } else {
                    TextUtils.concat(
                        "\u200e",
                        if (paragraph.isList() || paragraph.isHeading() || paragraph.isEmbed()) {
                            paragraph.formattedText()
                        } else {
                            ew4.a(paragraph.plainText())
                        }
                    )
                }.apply {
                    paragraph.setContent(this)
                }
            }

            // add a new paragraph with remaining text
            // split existing content
            val insertParagraph =
                if (paragraph.isChecked()) NewContentItem(1)
                    .apply {
                        this.spanData = paragraph.spanData()
                    } else NewContentItem(0)
            // A checked paragraph produces NewContentItem(1) carrying its spanData, any other
            // produces NewContentItem(0). Either way the new item keeps the paragraph's indent
            // level.
            insertParagraph.indentLevel = paragraph.indentLevel()
            if (right.isNotEmpty()) {
                // trim left-to-right marks, line breaks and spaces at both ends
                var foundStart = false
                var startIndex = 0
                var endIndex = right.length - 1

                while (startIndex <= endIndex) {
                    val c =
                        if (foundStart) right[endIndex]
                        else right[startIndex]
                    val shouldTrim = c == '\u200e' || c == '\n' || c == ' '

                    if (!foundStart) {
                        if (!shouldTrim) {
                            foundStart = true
                        } else {
                            startIndex++
                        }
                    } else {
                        if (shouldTrim) {
                            endIndex--
                        } else {
                            break
                        }
                    }
                }

                // Same two-ended trim as for left, then two passes through ew4.a, the outer one
                // given '\n' and ' '.
                ew4.a(ew4.a(right.subSequence(startIndex, endIndex + 1)), '\n', ' ')
                    .let {
                        TextUtils.concat("\u200e", it)
                    }.apply {
                        insertParagraph.setContent(this)
                    }
            }

            insertParagraph.editState = 1

            // The item is inserted before toBundle and the notify calls run, so all of them see it
            // at pos + 1.
            adapter.items.add(
                pos + 1,
                insertParagraph
            )

            val bundle = insertParagraph.toBundle()
            changes +=
                EditorUndoRedoManager.ItemChange(EditorUndoRedoManager.ChangeType.INSERT, pos + 1, bundle)

            // When right was empty, the batch holds only the ItemChange.
            adapter.undoManager().recordBatch(changes)
            adapter.notifyItemInserted(adapter.toPosition(pos + 1))
            adapter.notifyItemChanged(
                if (adapter.hasHeader) pos + 1 else pos
            )
            adapter.focusItem(
                pos + 1
            )

            // In title mode, when the new item sits at index 1, the item after it is refreshed if
            // it is empty. The size check keeps index 2 in range.
            if (adapter.isTitleMode && pos + 1 == 1 && adapter.items.size > 2 &&
                adapter.items[pos + 2].isEmpty()
            ) {
                adapter.notifyItemChanged(
                    adapter.toPosition(pos + 2)
                )
            }

            // Set before refreshLayout and scrollTo, which run after the new item is already
            // focused.
            adapter.focusPosition = pos + 1
            adapter.refreshLayout()

            adapter.scrollTo(adapter.toPosition(pos + 1))

            // These run only when right text moved into the new item.
            if (right.isNotEmpty()) {
                adapter.onTextInserted()
                adapter.refreshHeaders()
            }
        }

        return lp8.a
    }
}

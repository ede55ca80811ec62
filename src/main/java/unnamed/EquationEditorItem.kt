/*
 * Holds an equation in the editor as a mutable content item, with getters and setters over eight
 * fields. asMarkerContent turns the item into an equation markup tag that carries its id,
 * alignment and indent. Equality and hashing use every field, including selection and cursor.
 * Restoring from a Bundle does nothing.
 */
package unnamed

import android.os.Bundle
import android.view.Gravity
import java.util.UUID

/**
 * By default each new item gets a random UUID id, start-top alignment, a selected state, no cursor
 * (-1) and one-character content instead of an empty string.
 */
class EquationEditorItem(
        private var itemType: Int = 7,
        private var id: String = UUID.randomUUID().toString(),
        private var alignment: Int = Gravity.START or Gravity.TOP,
        private var isSelected: Boolean = true,
        private var tag: Any = Any(),
        private var cursorPosition: Int = -1,
        private var content: CharSequence = "\u200E",
        private var indentLevel: Int = 0
) : ContentItem {

    override fun getContent() = content

    override fun getId() = id

    override fun getTag() = tag

    override fun getItemType() = itemType

    override fun getIndentLevel() = indentLevel

    override fun getCursorPosition() = cursorPosition

    override fun getAlignment() = alignment

    override fun isSelected() = isSelected

    override fun setSelected(isSelected: Boolean) {
        this.isSelected = isSelected
    }

    override fun setItemId(itemId: String) {
        this.id = itemId
    }

    override fun setIndentLevel(indentLevel: Int) {
        this.indentLevel = indentLevel
    }

    override fun setCursorPosition(cursorPosition: Int) {
        this.cursorPosition = cursorPosition
    }

    override fun setAlignment(alignment: Int) {
        this.alignment = alignment
    }

    override fun setItemType(itemType: Int) {
        this.itemType = itemType
    }

    override fun setTag(tag: Any) {
        this.tag = tag
    }

    override fun setContent(content: CharSequence) {
        this.content = content
    }

    /**
     * No state is read back, so the item keeps whatever the constructor and setters gave it.
     */
    override fun readFrom(bundle: Bundle) = Unit

    override fun asMarkerContent(): String = buildString {
        // An empty item produces an empty tag body instead of its marked-up content.
        val text = if (!isEmpty()) markupContent().trimSpaceAndMarks() else ""

        // Only exact matches count. The default START or TOP is neither Gravity.CENTER nor
        // Gravity.END, and neither is CENTER or TOP, so both become left.
        val align = when (alignment) {
            Gravity.CENTER -> "center"
            Gravity.END -> "right"
            else -> "left"
        }

        // Passes the tag name, the text and an id/align/indent attribute map to
        // MarkupTags.changeTag.
        append(
                MarkupTags.changeTag(
                        "equation",
                        text,
                        mapOf(
                                "id" to id,
                                "align" to align,
                                "indent" to indentLevel
                        )
                )
        )
    }

    /**
     * The tag is compared with equals, so a default Any() tag matches only that same instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is EquationEditorItem &&
                itemType == other.itemType &&
                id == other.id &&
                alignment == other.alignment &&
                isSelected == other.isSelected &&
                tag == other.tag &&
                cursorPosition == other.cursorPosition &&
                content == other.content &&
                indentLevel == other.indentLevel
    }

    /**
     * Folds the same eight fields as equals with factor 31. Because every field can change, an
     * item changed after insertion into a hash set or map is no longer found there.
     */
    override fun hashCode(): Int {
        var result = itemType.hashCode()
        result = result * 31 + id.hashCode()
        result = result * 31 + alignment.hashCode()
        result = result * 31 + (if (isSelected) 1 else 0)
        result = result * 31 + tag.hashCode()
        result = result * 31 + cursorPosition.hashCode()
        result = result * 31 + content.hashCode()
        result = result * 31 + indentLevel.hashCode()
        return result
    }

    override fun toString(): String {
        return "EquationEditorItem(itemType=$itemType, id=$id, alignment=$alignment, selected=$isSelected, " +
                "tag=$tag, cursorPosition=$cursorPosition, content=$content, indentLevel=$indentLevel)"
    }
}

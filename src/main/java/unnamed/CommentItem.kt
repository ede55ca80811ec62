package unnamed

import java.util.UUID

/** A comment shown among a chapter's content: its content is the comment text, [userUid] its writer. */
data class CommentItem(
    override var id: String = UUID.randomUUID().toString(),
    override var itemType: Int = 0,
    override var alignment: Int = android.view.Gravity.START or android.view.Gravity.TOP,
    override var selected: Boolean = false,
    override var tag: Any = Any(),
    override var cursorPosition: Int = -1,
    override var content: CharSequence = "\u200E",
    override var indentLevel: Int = 0,
    @JvmField var userUid: String = "",
) : ContentItem

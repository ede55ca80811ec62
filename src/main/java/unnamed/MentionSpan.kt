package unnamed

import android.graphics.Typeface
import android.text.style.StyleSpan

/**
 * Marks "@name" in an editor's text as a mention of the user [uid] (profile link [url]); the
 * mention shows in bold. ReferenceHelper collects the uids of these spans when a text is saved;
 * ContentTagParser writes them as mention tags.
 */
open class MentionSpan(@JvmField val uid: String, @JvmField val url: String) : StyleSpan(Typeface.BOLD) {
    /** The user's id, under the name the editor's Kotlin uses. */
    val id: String
        get() = uid
}

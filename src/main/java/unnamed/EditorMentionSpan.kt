package unnamed

import android.text.style.ForegroundColorSpan

/**
 * A mention of a user in content (ContentTagParser's "mention" tag): the user's [id] and profile
 * [url], shown in the mention colour.
 */
class EditorMentionSpan(val id: String, val url: String) : ForegroundColorSpan(0xFF1E88E5.toInt())

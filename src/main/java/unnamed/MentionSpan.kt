package unnamed

import android.graphics.Typeface
import android.text.style.StyleSpan

/**
 * A mention of a user in edited text: [id] is the user's id, [url] the profile's share link.
 * Mentions show in bold; ContentTagParser writes them as mention tags.
 */
open class MentionSpan(val id: String, val url: String) : StyleSpan(Typeface.BOLD)

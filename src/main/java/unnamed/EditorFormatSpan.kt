package unnamed

import android.text.style.TypefaceSpan

/**
 * Inline code in content (ContentTagParser's "format" tag): set in a monospace face.
 */
class EditorFormatSpan : TypefaceSpan("monospace")

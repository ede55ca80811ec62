package unnamed

import android.text.style.BackgroundColorSpan

/**
 * Highlighted text in content (ContentTagParser's "highlight" tag): a translucent yellow background.
 */
class EditorHighlightSpan : BackgroundColorSpan(0x66FFEB3B)

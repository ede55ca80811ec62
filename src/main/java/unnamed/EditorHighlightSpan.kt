package unnamed

import android.text.style.BackgroundColorSpan

/** Highlighted text (a highlight tag in markup). */
class EditorHighlightSpan : BackgroundColorSpan(0x66FFD54F)

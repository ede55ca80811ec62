package unnamed

import android.text.style.TypefaceSpan

/** The "format" style: code in a monospaced face (a format tag in markup). */
class EditorFormatSpan : TypefaceSpan("monospace")

package unnamed

import android.text.style.UnderlineSpan

/**
 * Underline typed as its own class, so editor code (ContentTagParser's "u" tag) can tell it apart.
 */
class EditorUnderlineSpan : UnderlineSpan()

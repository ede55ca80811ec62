package unnamed

import android.text.style.UnderlineSpan

/**
 * Underline span typed as its own class, so editor code can find or remove it separately from
 * other underlines (StyleableEditText.toggleUnderline).
 */
class EditorUnderlineStyleSpan : UnderlineSpan()

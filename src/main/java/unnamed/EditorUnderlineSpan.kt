package unnamed

import android.text.style.UnderlineSpan

/** Underlined text typed as its own class, so the editor can tell it apart (a u tag in markup). */
class EditorUnderlineSpan : UnderlineSpan()

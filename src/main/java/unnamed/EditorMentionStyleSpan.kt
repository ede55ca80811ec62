package unnamed

import com.evrovan.erudirereader.editor.spans.EditorStyleSpan
import android.graphics.Typeface

/**
 * The mention look (bold) set over a selection by StyleableEditText.toggleMention, as its own class
 * so it is toggled apart from plain bold.
 */
class EditorMentionStyleSpan : EditorStyleSpan(Typeface.BOLD)

/*
 * A link span that keeps the accent color and highlight support from its parent but is drawn
 * without an underline.
 */
package com.evrovan.erudirereader.editor.spans

import android.text.TextPaint

class EditorLinkSpan(val display: String, val url: String) : FeedBackUrlSpan(url) {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // This runs after the parent turns the underline on, so it overrides that setting.
        ds.isUnderlineText = false
    }

}

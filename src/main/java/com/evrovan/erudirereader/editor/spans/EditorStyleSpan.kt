/*
 * A base style span whose getStyle returns the style it was built with.
 */
package com.evrovan.erudirereader.editor.spans

import android.text.style.StyleSpan

open class EditorStyleSpan(private var style: Int) : StyleSpan(style) {

    override fun getStyle(): Int {
        return style
    }

}

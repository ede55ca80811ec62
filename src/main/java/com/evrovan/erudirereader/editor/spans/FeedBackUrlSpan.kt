/*
 * A base URL span that paints its text in the accent color with an underline and can switch its
 * background to a highlight color. Each draw through updateDrawState keeps the TextPaint it
 * receives and saves that paint's background color. setHighlighted later writes either
 * highlightColor or the saved color into the same paint and invalidates the TextView so that it
 * redraws.
 */
package com.evrovan.erudirereader.editor.spans

import android.graphics.Color
import android.text.TextPaint
import android.text.style.URLSpan
import android.widget.TextView

import com.evrovan.erudirereader.R
import com.evrovan.erudirereader.app.Erudire

import unnamed.ColorResolver

/**
 * A [URLSpan] which can highlight its background
 */

abstract class FeedBackUrlSpan(url: String) : URLSpan(url) {

    private var originalBgColor = Color.WHITE
    val highlightColor = ColorResolver.getColor(Erudire.getInstance(), R.color.whiteCloud)
    /**
     * This stays null until the first draw, so setHighlighted does nothing before the span has
     * been drawn.
     */
    var paint: TextPaint? = null

    open fun getOriginalBgColor(): Int {
        return originalBgColor
    }

    override fun updateDrawState(ds: TextPaint) {
        paint = ds
        setOriginalBgColor(ds.bgColor)
        ds.color = ColorResolver.getColor(Erudire.getInstance(), R.color.colorAccent)
        ds.isUnderlineText = true
    }


    open fun setOriginalBgColor(originalBgColor: Int) {
        this.originalBgColor = originalBgColor
    }


    fun setHighlighted(widget: TextView, highlighted: Boolean) {
        paint?.apply {
            if (highlighted) {
                bgColor = highlightColor
                widget.invalidate()
            } else {
                bgColor = getOriginalBgColor()
                widget.invalidate()
            }
        }
    }

}

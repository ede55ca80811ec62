/*
 * Draws an image span so the drawable's vertical center sits on the center of the text's font box:
 * getSize fits the line metrics around that center, and draw translates the canvas to it.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * An [ImageSpan] that is vertically centered on the surrounding text.
 */
class CenteredImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    var lock: Any = Any()

    /** What the span marks ("BookMarkTag" for a bookmark marker), read back to find it. */
    var tag: Any? = null

    override fun draw(
            canvas: Canvas, text: CharSequence, start: Int, end: Int,
            x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val d = drawable

        canvas.save()
        val paintFontMetricsInt = paint.fontMetricsInt
        // Baseline plus descent is the font box bottom; subtracting half the box height gives its
        // center, e.g. y=100, ascent=-30, descent=10 gives 110-20=90.
        val fontHeight = y + paintFontMetricsInt.descent - (paintFontMetricsInt.descent -
                paintFontMetricsInt.ascent) / 2
        // The drawable's top sits half its height above that center, so a 20px drawable starts at
        // 80.
        val drawableCenter = fontHeight - (d.bounds.bottom - d.bounds.top) / 2

        canvas.translate(x, drawableCenter.toFloat())

        d.draw(canvas)
        canvas.restore()
    }

    override fun getSize(
            paint: Paint, text: CharSequence, start: Int, end: Int,
            fm: Paint.FontMetricsInt?
    ): Int {
        val d = drawable
        val rect: Rect = d.bounds
        if (fm != null) {
            val paintFontMetricsInt = paint.fontMetricsInt
            val paintDescentAscent: Int = paintFontMetricsInt.descent - paintFontMetricsInt.ascent
            val drawableHeight: Int = rect.bottom - rect.top
            val centerY: Int = paintFontMetricsInt.ascent + paintDescentAscent / 2
            val halfDrawableHeight = drawableHeight / 2
            // Ascent and descent reach half the drawable height each way from the font center, so
            // a tall drawable makes the line taller.
            fm.ascent = centerY - halfDrawableHeight
            fm.top = fm.ascent
            fm.bottom = centerY + halfDrawableHeight
            fm.descent = fm.bottom
        }
        // Width is bounds.right, which equals the drawable width when its bounds start at left 0.
        return rect.right
    }

}

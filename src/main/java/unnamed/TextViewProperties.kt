/*
 * Holds optional text-view settings for the TextView kept by ViewProperties; a null field means
 * that setting was never given. Only setInputType applies its value to the view at once, while
 * setMaxLines and setSingleLine just store theirs.
 */
package unnamed

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.widget.TextView

class TextViewProperties(view: TextView) : ViewProperties<TextViewProperties, TextView>(view) {

 @JvmField var drawableLeft: Drawable? = null

 @JvmField var drawableDown: Drawable? = null

  @JvmField var drawableRight: Drawable? = null

    @JvmField var drawableTop: Drawable? = null

    @JvmField var singleLine: Boolean? = null
    @JvmField var inputType: Int? = null

    @JvmField var typeface: Typeface? = null

    @JvmField var maxLines: Int? = null

    fun setInputType(inputType: Int) {
        this.inputType = inputType
        view.setInputType(inputType)
    }

    fun setMaxLines(maxLines: Int) {
        this.maxLines = maxLines
    }

    fun setSingleLine(singleLine: Boolean) {
        this.singleLine = singleLine
    }
}

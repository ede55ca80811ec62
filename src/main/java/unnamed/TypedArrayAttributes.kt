/*
 * Adapts a TypedArray to TypedArrayBase with fixed fallbacks: false for booleans, and -1 for ints,
 * floats and pixel dimensions. Colors, drawables and text come back null when the attribute's
 * resource id is in themeAttributeIds.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable

public class TypedArrayAttributes(val context: Context, val typedArray: TypedArray) : TypedArrayBase() {

    override fun getBoolean(index: Int): Boolean = typedArray.getBoolean(index, false)

    override fun getColorStateList(index: Int): ColorStateList? =
            if (isThemeAttribute(index)) null else typedArray.getColorStateList(index)

    /**
     * A stored -1 looks the same as a missing attribute; hasValue tells the two apart.
     */
    override fun getDimensionPixelSize(index: Int): Int = typedArray.getDimensionPixelSize(index, -1)

    override fun getDrawable(index: Int): Drawable? =
            if (isThemeAttribute(index)) null else typedArray.getDrawable(index)

    override fun getFloat(index: Int): Float = typedArray.getFloat(index, -1f)

    override fun getInt(index: Int): Int = typedArray.getInt(index, -1)

    override fun getText(index: Int): CharSequence? =
            if (isThemeAttribute(index)) null else typedArray.getText(index)

    override fun hasValue(index: Int): Boolean = typedArray.hasValue(index)

    fun isThemeAttribute(index: Int): Boolean {
        // getResourceId gives 0 when the entry holds no resource reference.
        val resId = typedArray.getResourceId(index, 0)
        return resId in themeAttributeIds
    }
}

package unnamed

import android.content.Context
import android.graphics.Typeface

/**
 * The typefaces editor and reading text use: the reader's chosen font (FontSizeBottomSheet), plain
 * or bold (titles and bold items).
 */
object FontProvider {

    @JvmStatic
    fun regular(context: Context): Typeface = FontSizeBottomSheet.getSelectedTypeface(context)

    @JvmStatic
    fun bold(context: Context): Typeface = Typeface.create(regular(context), Typeface.BOLD)
}

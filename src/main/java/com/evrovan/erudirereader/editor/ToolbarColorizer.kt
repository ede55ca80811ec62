/*
 * Greys out a toolbar view. An ImageView is tinted with the theme's disabledIconColor, a TextView
 * gets the subTextColor resource, and other views are left unchanged.
 */
package com.evrovan.erudirereader.editor

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evrovan.erudirereader.R
import com.evrovan.erudirereader.utilities.HelperMethodUtil
import unnamed.getColor

private object ToolbarColorizer : (View) -> Unit {
    override fun invoke(view: View) {
        if (view is ImageView) {
            view.setColorFilter(
                HelperMethodUtil.resolveThemeColor(view.context, R.attr.disabledIconColor),
            )
        }
        if (view is TextView) {
            view.setTextColor(view.getColor(R.color.subTextColor))
        }
    }
}

/*
 * Extends HorizontalScrollView so that one Kotlin lambda receives every scroll change, after the
 * base class has handled it.
 */
package com.evrovan.erudirereader.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

class CustomHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : HorizontalScrollView(context, attrs, defStyle) {

    private var scrollListener: ((HorizontalScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) -> Unit)? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollListener?.invoke(this@CustomHorizontalScrollView, l, t, oldl, oldt)
    }

    /**
     * Replaces any earlier listener, since only one is held. The view itself comes first, followed
     * by the new and old scroll offsets.
     */
    fun setOnScrollChangeListenerCompat(listener: (HorizontalScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) -> Unit) {
        this.scrollListener = listener
    }

}

/*
 * A scroll listener for the toolbar's HorizontalScrollView that turns scrollArrow to show whether
 * the view can still scroll toward negative x. state.value keeps the last result, so the 120 ms
 * rotation runs only when that answer changes. The arrow goes to 0 degrees while leftward
 * scrolling is possible and to 180 degrees otherwise.
 */
package com.evrovan.erudirereader.editor

import android.widget.HorizontalScrollView
import unnamed.EditorToolsBinding
import unnamed.ValueRef
import unnamed.ViewAnimationBuilder

private class ScrollArrowAnimator(
    private val state: ValueRef,
    private val binding: EditorToolsBinding,
) : (HorizontalScrollView, Int, Int, Int, Int) -> Unit {
    override fun invoke(
        view: HorizontalScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        // Direction -1 asks about scrolling left, whatever the variable name says.
        val canScrollRight = view.canScrollHorizontally(-1)
        if (canScrollRight != state.value) {
            state.value = canScrollRight
            ViewAnimationBuilder(binding.scrollArrow).apply {
                setDuration(120)
                rotation(
                    if (canScrollRight) {
                        0F
                    } else {
                        180F
                    },
                )
                start()
            }
        }
    }
}

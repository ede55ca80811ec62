/*
 * A bottom-sheet behavior that ignores a touch gesture depending on where it began. On each
 * ACTION_DOWN, onInterceptTouchEvent asks anchorProvider for a view and records in blocked whether
 * to ignore the gesture, and ACTION_UP or ACTION_CANCEL clears that flag. While blocked is set,
 * each touch and nested-scroll override returns false or does nothing instead of calling
 * BottomSheetBehavior, so the sheet neither drags nor takes part in scrolls. behaviorOf retrieves
 * the instance attached to a view.
 */
package com.evrovan.erudirereader.editor

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class CustomBottomBehavior<T : View> : BottomSheetBehavior<T> {
    /**
     * Queried again on every ACTION_DOWN, so the anchor may change between gestures; leaving this
     * null blocks every gesture.
     */
    var anchorProvider: (() -> View?)? = null
    /**
     * The shared gate for all the overrides below, set from a gesture's ACTION_DOWN until its
     * ACTION_UP or ACTION_CANCEL.
     */
    private var blocked = false

    constructor() : super()
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: T, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            val x = event.getX().toInt()
            val y = event.getY().toInt()
            val anchor = anchorProvider?.invoke()
            // The sheet ignores a gesture that starts on the anchor view or when no anchor is set.
            blocked = anchor == null || parent.isPointInChildBounds(anchor, x, y)
        }

        // The flag is cleared before the check below, so the closing UP or CANCEL of a blocked
        // gesture still reaches BottomSheetBehavior.
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            blocked = false
        }

        if (blocked) return false
        return super.onInterceptTouchEvent(parent, child, event)
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: T, event: MotionEvent): Boolean {
        if (blocked) return false
        return super.onTouchEvent(parent, child, event)
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: T,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int,
    ): Boolean {
        // Returning false declines the nested scroll, so a child scrolled during a blocked gesture
        // does not move the sheet.
        if (blocked) return false
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: T,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int,
    ) {
        if (blocked) return
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
    }

    override fun onNestedPreFling(coordinatorLayout: CoordinatorLayout, child: T, target: View, velocityX: Float, velocityY: Float): Boolean {
        if (blocked) return false
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: T, target: View, type: Int) {
        if (blocked) return
        super.onStopNestedScroll(coordinatorLayout, child, target, type)
    }

    companion object {
        /**
         * Reads the behavior from the view's CoordinatorLayout.LayoutParams, and throws
         * IllegalArgumentException when the params are not coordinator params or the behavior is
         * not a CustomBottomBehavior.
         */
        fun <V : View> behaviorOf(view: V): CustomBottomBehavior<V> {
            val params: ViewGroup.LayoutParams = view.layoutParams
            if (params is CoordinatorLayout.LayoutParams) {
                val behavior: CoordinatorLayout.Behavior<*>? = params.getBehavior()
                if (behavior is CustomBottomBehavior<*>)
                    return behavior as CustomBottomBehavior<V>
                else
                    throw IllegalArgumentException(
                        "The view is not associated with BottomSheetBehavior",
                    )
            } else {
                throw IllegalArgumentException(
                    "The view is not a child of CoordinatorLayout",
                )
            }
        }
    }
}

/*
 * Each height or rotation call adds one animator bound to the current target; a call made before
 * any target adds nothing. Duration and interpolator are applied to the whole set at start, not to
 * each animator. The animator list is kept, so a second start plays the same animators again in a
 * new set.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.View

/**
 * Builds one animation over several views: [target] picks the view the next property calls
 * animate ([height] its layout height, [rotation] its rotation); [start] plays them together.
 */
class AnimatorBuilder<T : View> {
    private val animators = ArrayList<Animator>()
    private var target: T? = null
    /**
     * Default of 300 ms; setting a duration on the AnimatorSet overrides each child animator's own
     * duration.
     */
    private var duration = 300L
    private var interpolator: TimeInterpolator? = null

    fun duration(millis: Long) = apply { duration = millis }

    fun interpolator(value: TimeInterpolator) = apply { interpolator = value }

    fun target(view: T) = apply { target = view }

    fun height(to: Int) = apply {
        val view = target ?: return@apply
        // Starts from the view's current laid-out height, so a view that has not been laid out yet
        // animates up from 0.
        val animator = ValueAnimator.ofInt(view.height, to)
        animator.addUpdateListener {
            val params = view.layoutParams
            params.height = it.animatedValue as Int
            view.layoutParams = params
        }
        animators.add(animator)
    }

    fun rotation(to: Float) = apply {
        val view = target ?: return@apply
        animators.add(ObjectAnimator.ofFloat(view, View.ROTATION, view.rotation, to))
    }

    fun start(): AnimatorSet {
        val set = AnimatorSet()
        set.playTogether(animators)
        set.duration = duration
        interpolator?.let { set.interpolator = it }
        set.start()
        return set
    }
}

/*
 * Turns chained targets for one view into one ValueAnimator. Alpha goes into
 * PropertyValuesHolders, and an update listener steps top padding and top margin. The holders and
 * the end action are read when build runs, so set them first.
 */
package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

/**
 * Builds one animator that moves several properties of a view together, from their current values
 * to the given ones. Padding and margins are animated in pixels.
 */
class ViewAnimator private constructor(private val view: View) {

    /**
     * Each alpha call adds one holder, which records the view's alpha at that call as its start.
     */
    private val holders = mutableListOf<PropertyValuesHolder>()
    private var paddingTop: Int? = null
    private var topMargin: Int? = null
    private var endAction: Runnable? = null

    fun alpha(value: Float): ViewAnimator = apply {
        holders += PropertyValuesHolder.ofFloat(View.ALPHA, view.alpha, value)
    }

    fun paddingTop(value: Int): ViewAnimator = apply { paddingTop = value }

    fun topMargin(value: Int): ViewAnimator = apply { topMargin = value }

    fun withEndAction(action: Runnable): ViewAnimator = apply { endAction = action }

    fun build(): ValueAnimator {
        // Without view properties a plain 0..1 animator drives the padding and margin steps.
        val animator = if (holders.isEmpty()) ValueAnimator.ofFloat(0f, 1f)
        else ObjectAnimator.ofPropertyValuesHolder(view, *holders.toTypedArray())
        // Start values are read at build, not at start, so the first frame overwrites any change
        // made in between.
        val startPadding = view.paddingTop
        val startMargin = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        animator.addUpdateListener { update: ValueAnimator ->
            val fraction = update.animatedFraction
            paddingTop?.let {
                // Example: start 10, target 15, fraction 0.5 gives 10 + 2.5, which toInt truncates
                // to 12. Steps therefore round toward the start.
                view.setPadding(view.paddingLeft, startPadding + ((it - startPadding) * fraction).toInt(), view.paddingRight, view.paddingBottom)
            }
            topMargin?.let { end ->
                (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.topMargin = startMargin + ((end - startMargin) * fraction).toInt()
                    view.layoutParams = params
                }
            }
        }
        endAction?.let { action ->
            animator.addListener(object : AnimatorListenerAdapter() {
                // onAnimationEnd also runs after cancel, so the action runs then too.
                override fun onAnimationEnd(animation: Animator) = action.run()
            })
        }
        return animator
    }

    companion object {
        fun animate(view: View): ViewAnimator = ViewAnimator(view)
    }
}

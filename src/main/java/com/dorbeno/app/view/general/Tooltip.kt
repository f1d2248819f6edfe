/*
 * Shows a text tooltip bar inside a given container. The Builder collects options on a Tooltip
 * that is not yet attached, and build adds the inflated bar to the container, applies those
 * options and posts a slide-up, fade-in animation. Hiding runs the reverse slide-down and
 * fade-out, then removes the bar from its parent. It starts on demand, or from the close button, a
 * click, a touch or an auto-dismiss delay when those are enabled. The option fields are read once
 * in attach, so they take effect only if set before build.
 */
package com.dorbeno.app.view.general

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorbeno.app.R

class Tooltip private constructor(private val text: String, private val container: ViewGroup) {

    /**
     * Inflated with the container so it gets matching layout params, but not attached; attach adds
     * it and removeFromParent takes it out again.
     */
    private val tooltipBar = LayoutInflater.from(container.context).inflate(R.layout.view_tooltip_bar, container, false)

    /**
     * The inner tooltip card, found in attach; any method that touches it must run after attach,
     * which build ensures.
     */
    private lateinit var tooltipView: View

    private var clickAction: (() -> Unit)? = null
    private var hasCloseButton: Boolean = false
    private var touchDismiss: Boolean = false
    private var showBackground: Boolean = false
    /**
     * Milliseconds after the show animation starts before hide runs; zero or less turns
     * auto-dismiss off.
     */
    private var autoDismissDelay: Long = 0
    /**
     * Milliseconds before the show animation runs; zero still posts it to run on a later turn of
     * the message loop.
     */
    private var showDelay: Long = 0
    /**
     * Guard so scheduleShow posts the show animation at most once until hide clears it.
     */
    private var scheduled: Boolean = false

    companion object {
        fun create(text: String, viewGroup: ViewGroup): Builder {
            return Builder(text, viewGroup)
        }
    }

    /**
     * Creates the Tooltip up front; each setter writes one field on it and returns the Builder for
     * chaining.
     */
    class Builder(text: String, viewGroup: ViewGroup) {

        private val tooltip = Tooltip(text, viewGroup)

        fun setClickAction(action: () -> Unit): Builder {
            tooltip.clickAction = action
            return this
        }

        fun setAutoDismissDelay(delay: Long): Builder {
            tooltip.autoDismissDelay = delay
            return this
        }

        fun setHasCloseButton(): Builder {
            tooltip.hasCloseButton = true
            return this
        }

        fun showBackground(): Builder {
            tooltip.showBackground = true
            return this
        }

        /**
         * Order matters: attach reads the options set above, and scheduleShow needs tooltipView,
         * which attach assigns.
         */
        fun build(): Tooltip {
            tooltip.attach()
            tooltip.scheduleShow()
            return tooltip
        }
    }

    fun attach() {
        container.addView(tooltipBar)
        tooltipView = tooltipBar.findViewById<ConstraintLayout>(R.id.tooltip)
        tooltipView.findViewById<TextView>(R.id.tooltipText).text = text

        tooltipBar.elevation = tooltipBar.resources.getDimensionPixelSize(R.dimen.tooltip_container_elevation).toFloat()
        tooltipView.elevation = tooltipBar.resources.getDimensionPixelSize(R.dimen.tooltip_elevation).toFloat()

        // Optional parts are wired only here, so changing a flag after attach has no effect.
        if (touchDismiss) installTouchListener()
        if (hasCloseButton) addCloseButton()
        if (showBackground) applyBackground()
        clickAction?.let(::bindClickAction)
    }

    // With immediate set, the tooltip is removed without the slide-out animation.
    fun hide(immediate: Boolean = false) {
        tooltipBar ?: return
        scheduled = false
        // Posted to the view's queue, so animateHide reads the height when the runnable runs, not
        // at the moment of the call.
        tooltipView.post { animateHide(immediate) }
    }

    private fun animateHide(immediate: Boolean) {
        val height = tooltipView.height.toFloat()

        // Resets position and visibility so the slide-out always starts from the resting place,
        // even if the show animation had not finished.
        tooltipView.translationY = 0f
        tooltipView.visibility = View.VISIBLE

        if (immediate) {
            tooltipView.visibility = View.GONE
            removeFromParent()
            return
        }

        val animator = AnimatorSet().apply {
            addListener(object : AnimatorListenerAdapter() {
                // Android calls onAnimationEnd after onAnimationCancel as well, so removal can run
                // twice; removeFromParent then finds no parent and does nothing.
                override fun onAnimationEnd(animation: Animator) = onHideFinished()
                override fun onAnimationCancel(animation: Animator) = onHideFinished()
            })

            // Slides down by its own height while fading out, e.g. a 120 px tall card ends 120 px
            // below its spot and fully transparent.
            playTogether(
                ObjectAnimator.ofFloat(tooltipView, View.TRANSLATION_Y, 0f, height),
                ObjectAnimator.ofFloat(tooltipView, View.ALPHA, 1f, 0f)
            )
        }

        animator.start()
    }

    private fun onHideFinished() {
        removeFromParent()
    }

    private fun addCloseButton() {
        tooltipView.findViewById<ImageView>(R.id.tooltipCloseButton).apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.generic_close)
            setOnClickListener(::onCloseClicked)
        }
    }

    private fun onCloseClicked(view: View) {
        hide()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun installTouchListener() {
        tooltipBar?.setOnTouchListener(::onTouch)
    }

    private fun onTouch(view: View, event: MotionEvent): Boolean {
        // Returns false so the touch is not consumed and still reaches other handlers; only
        // ACTION_DOWN triggers hide.
        if (event.action == MotionEvent.ACTION_DOWN) hide()
        return false
    }

    private fun removeFromParent() {
        // The parent check makes repeated calls harmless once the bar has been removed.
        if (tooltipBar.parent is ViewGroup) (tooltipBar.parent as ViewGroup).removeView(tooltipBar)
    }

    private fun applyBackground() {
        tooltipView.background = tooltipView.resources.getDrawable(R.drawable.generic_round_background_ocean)

        // Replaces the card's layout params: wrap content, the same large spacing on all four
        // sides, pinned to the bottom centre of a FrameLayout parent.
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val margin = tooltipView.resources.getDimensionPixelSize(R.dimen.spacing_large)
        params.setMargins(margin, margin, margin, margin)
        params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        tooltipView.layoutParams = params
        // Asks for a new layout pass so the replaced params are applied.
        tooltipView.requestLayout()
    }

    private fun bindClickAction(action: () -> Unit) {
        tooltipView.setOnClickListener { onTooltipClicked(action, it) }
    }

    private fun onTooltipClicked(action: () -> Unit, view: View) {
        // The caller's action runs before hiding starts.
        action()
        hide()
    }

    private fun scheduleShow() {
        if (scheduled) return
        scheduled = true
        tooltipView.postDelayed({ runShowAnimation() }, showDelay)
    }

    private fun runShowAnimation() {
        val height = tooltipView.height.toFloat()

        // Starts one height below the resting place, e.g. 120 px, so it rises into view while
        // alpha goes from 0 to 1.
        tooltipView.translationY = height
        tooltipView.visibility = View.VISIBLE

        val animations: AnimatorSet = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(tooltipView, View.TRANSLATION_Y, height, 0f),
                ObjectAnimator.ofFloat(tooltipView, View.ALPHA, 0f, 1f)
            )
        }

        animations.start()

        // The auto-dismiss timer starts together with the animation, so its delay includes the
        // animation time.
        if (autoDismissDelay > 0) tooltipView.postDelayed({ autoDismiss() }, autoDismissDelay)
    }

    private fun autoDismiss() {
        hide()
    }
}

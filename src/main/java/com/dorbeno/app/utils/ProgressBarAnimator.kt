/*
 * Animates a progress bar, scaled to 100 units per offer, from its current progress to position
 * times 100 over 500 ms, starting as soon as it is constructed; cancelAnimation stops it.
 */
package com.dorbeno.app.utils

import android.animation.ValueAnimator
import android.widget.ProgressBar

class ProgressBarAnimator(private val today_progress: ProgressBar, position: Int, numOffers: Int) {

    private var animator: ValueAnimator?

    init {
        today_progress.max = numOffers * 100
        val initialProgress = today_progress.progress
        // The animator runs from 0 to this distance: at position 2 with progress 150 the step is
        // 50 and the bar goes 150 to 200; a negative step moves it back.
        val step = 100 * position - initialProgress
        animator = ValueAnimator.ofInt(step).apply {
            duration = 500
            addUpdateListener { today_progress.progress = initialProgress + (it.animatedValue as Int) }
            start()
        }
    }

    companion object

    fun cancelAnimation() {
        animator?.cancel()
    }
}

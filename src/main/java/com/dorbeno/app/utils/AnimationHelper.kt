/*
 * Builds ObjectAnimators for views and starts a confetti burst on a KonfettiView. The three
 * animator helpers return animators that have not been started, with their duration already set,
 * so starting them and keeping a reference are left to the caller. The confetti defaults come from
 * the two private fields.
 */
package com.dorbeno.app.utils

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

object AnimationHelper {

    /**
     * Moves the view along X between 0 and the parent's width plus its own, where it sits fully
     * past the parent's right edge; reversed swaps the two ends. Widths are read once, when this
     * is called, so views not yet laid out give a range of 0 to 0.
     */
    fun createSlideAnimator(view: View,
                            parent: View,
                            durationMs: Long,
                            fraction: Float,
                            reversed: Boolean = false) =

        ObjectAnimator.ofFloat(view,
            "translationX",
            if (reversed) 0f else parent.width.toFloat() + view.width,
            if (reversed) parent.width.toFloat() + view.width else 0f).apply {
            duration = durationMs
            interpolator = LinearInterpolator()
            // Seeks into the animation before it starts, so animators made with different
            // fractions stay offset; with a 1000 ms duration and fraction 0.25 it begins at 250
            // ms.
            currentPlayTime = (this.duration * fraction).toLong()
            // Animation.INFINITE has the same value, -1, as ValueAnimator.INFINITE, so the slide
            // repeats until cancelled, restarting from the start value each time.
            repeatCount = Animation.INFINITE

        }
    fun createRepeatingAnimator(view: View,
                                durationMs: Long,
                                property: String,
                                fromValue: Float,
                                toValue: Float) =

        ObjectAnimator.ofFloat(view,
            property,
            fromValue,
            toValue).apply {
            duration = durationMs
            repeatCount = Animation.INFINITE
            // REVERSE flips direction on each repeat, so the property swings between fromValue and
            // toValue without end.
            repeatMode = ValueAnimator.REVERSE
        }

    /**
     * Default particle time to live for launchConfetti.
     */
    private var defaultDurationMs = 8000L // 8 seconds
    /**
     * Default emission time for launchConfetti's stream.
     */
    private var defaultDelayMs = 3800L  // 3.8 seconds

    /**
     * Plays once at constant speed; unlike the two helpers above, it sets no repeat.
     */
    fun createPropertyAnimator(view: View,
                               durationMs: Long,
                               property: String,
                               fromValue: Float,
                               toValue: Float) =

        ObjectAnimator.ofFloat(view,
            property,
            fromValue,
            toValue).apply {
            duration = durationMs
            interpolator = LinearInterpolator()
        }

    fun launchConfetti(view: KonfettiView,
                       timeToLive: Long = defaultDurationMs,
                       duration: Long = defaultDelayMs) {
        // Streams 170 particles per second for the given duration from the horizontal centre, a
        // quarter of the view's width above its top; each particle fades out over timeToLive.
        view.build()
            .addColors(Color.rgb(253, 223, 129),
                Color.rgb(255, 99, 142),
                Color.rgb(127, 172, 249),
                Color.rgb(67, 206, 114))
            .setDirection(345.0, 35.0)
            .setSpeed(6f, 14f)
            .setFadeOutEnabled(true)
            .setTimeToLive(timeToLive)
            .addShapes(Shape.RECT, Shape.CIRCLE)
            .addSizes(Size(12), Size(
                16), Size(20), Size(24))
            .setPosition(view.width / 2f, -view.width / 4f)
            .streamFor(170, duration)
    }
}

/*
 * Shows a tilt indicator that slides along a background track and changes icon and tint with its
 * state, plus a separate progress bar. setPosition moves the indicator and blends its tint from
 * the start toward the end color by the magnitude of the position. setTiltAngleIndicatorState
 * swaps the icon and applies a fixed tint only in the correct state. Both paths tint the same
 * background drawable, so whichever call runs last decides the color.
 */
package com.dorbeno.kcc.view.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import com.dorbeno.app.R
import com.dorbeno.kcc.domain.model.TiltAngleIndicatorState
import kotlin.math.abs

class TiltAngleView(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_tilt_angle, this)
    }

    private fun setDrawable(@DrawableRes resId: Int) {
        findViewById<ImageView>(R.id.tiltIndicator).setImageDrawable(ContextCompat.getDrawable(context, resId))
    }

    /**
     * The tint goes on the ImageView's background, not its image, so setDrawable leaves it in
     * place.
     */
    private fun setIndicatorTintColor(@ColorRes colorRes: Int) = DrawableCompat.setTint(
            findViewById<ImageView>(R.id.tiltIndicator).background,
            ContextCompat.getColor(context, colorRes))

    private fun setInterpolatedIndicatorTintColor(fraction: Float)
            = DrawableCompat.setTint(
        findViewById<ImageView>(R.id.tiltIndicator).background,
        ColorUtils.blendARGB(
            ContextCompat.getColor(context, R.color.tiltStart),
            ContextCompat.getColor(context, R.color.tiltEnd),
            fraction))

    fun setPosition(position: Float) {
        setInterpolatedIndicatorTintColor(abs(position))
        // Heights come from laid-out views, so before the first layout both are 0 and the
        // translation is 0.
        val parentHeight = findViewById<ImageView>(R.id.tiltBackground).height
        val indicatorHeight = findViewById<ImageView>(R.id.tiltIndicator).height
        val maxTranslation = parentHeight - indicatorHeight
        // Example: a track of 400 and an indicator of 80 leave 320 free, so a position of 1 gives
        // translationY 160 and a position of -1 gives -160.
        findViewById<ImageView>(R.id.tiltIndicator).translationY = (maxTranslation * position) / 2
    }

    fun setProgress(progress: Int) {
      findViewById<ProgressBar>(R.id.tiltProgress).progress = progress
    }

    fun setTiltAngleIndicatorState(tiltAngleIndicatorState: TiltAngleIndicatorState) {
        @DrawableRes
        val drawableRes = when (tiltAngleIndicatorState) {
            TiltAngleIndicatorState.CORRECT -> {
                // Only this branch tints; the other states keep whatever tint the last setPosition
                // or state call left.
                setIndicatorTintColor(R.color.tiltCorrect)
                R.drawable.ic_tilt_correct
            }
            TiltAngleIndicatorState.INCORRECT_DIRECTION_UP -> R.drawable.ic_tilt_up
            TiltAngleIndicatorState.INCORRECT_DIRECTION_DOWN -> R.drawable.ic_tilt_down
            else -> {
                R.drawable.ic_tilt_neutral
            }
        }
        setDrawable(drawableRes)
    }

}

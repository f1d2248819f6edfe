/*
 * Shows how far the device's tilt, read from the gravity sensor, is from a target band that
 * depends on orientation, and reports once when the tilt has stayed inside the band long enough.
 * While the view is attached, each sensor event becomes an angle in degrees relative to the
 * display rotation. That angle goes to updateAngleDisplay, which swaps drawables, slides the
 * foreground and the progress ring, and runs a three-second in-range timer. When the timer
 * completes, corrected latches and angleCorrectListener fires.
 */
package com.dorbeno.kcc.view.utils

import android.content.Context
import android.content.res.Configuration
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.dorbeno.app.R
import kotlin.math.atan
import kotlin.math.pow
import kotlin.math.sqrt

class AngleView(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {

    /**
     * Start time of the current unbroken in-range run, in epoch milliseconds; null after any
     * out-of-range reading.
     */
    private var inRangeSince: Long? = null

    /**
     * Set once after three seconds in range and never cleared here, so the listener fires at most
     * once.
     */
    private var corrected = false

    private fun updateAngleDisplay(angle: Float) {
        findViewById<ImageView>(R.id.angle_view_background).setImageDrawable(
            ContextCompat.getDrawable(
                context,
                if (!corrected && !isInRange(angle)) R.drawable.angle_view_background_bad else R.drawable.angle_view_background_good
            )
        )

        findViewById<ImageView>(R.id.angle_view_foreground).visibility = VISIBLE


        // Both views move by progress times half the difference between the background and
        // foreground heights, e.g. progress 0.5 with a 200 px difference gives 50 px.
        val foregroundProgress = progressFor(angle)
        findViewById<ImageView>(R.id.angle_view_foreground).translationY =
            foregroundProgress * (findViewById<ImageView>(R.id.angle_view_background).height - findViewById<ImageView>(
                R.id.angle_view_foreground
            ).height) / 2
        findViewById<RoundProgressView>(R.id.round_progress_view).translationY =
            foregroundProgress * (findViewById<ImageView>(R.id.angle_view_background).height - findViewById<ImageView>(
                R.id.angle_view_foreground
            ).height) / 2

        findViewById<ImageView>(R.id.angle_view_foreground).setImageDrawable(
            ContextCompat.getDrawable(
                context,
                if (!corrected && !isInRange(angle)) {
                    // Past the upper end shows the up drawable; otherwise the angle is below the
                    // band and gets the down drawable.
                    if (angle > angleRange.endInclusive) R.drawable.angle_view_foreground_up else R.drawable.angle_view_foreground_down
                } else {
                    R.drawable.angle_view_foreground_check
                }
            )
        )

        // Any out-of-range reading restarts the timer, so the three seconds must be continuous.
        if (isInRange(angle)) {
            if (inRangeSince != null) {
                if (!corrected && System.currentTimeMillis() > inRangeSince!! + 3000) { // in range for at least 3 seconds
                    corrected = true
                    angleCorrectListener?.invoke()
                }
            } else inRangeSince = System.currentTimeMillis()
        } else inRangeSince = null

        findViewById<RoundProgressView>(R.id.round_progress_view).visibility =
            if (!corrected && !isInRange(angle)) View.GONE else View.VISIBLE
        // Fills linearly over 3000 ms, e.g. 1500 ms in range gives 0.5; with no run active it is
        // 0.
        findViewById<RoundProgressView>(R.id.round_progress_view).progress =
            if (corrected) 1f
            else ((System.currentTimeMillis() - (inRangeSince ?: System.currentTimeMillis())).toFloat() / 3000)
    }

    /**
     * Re-evaluated on each access, so an orientation change switches bands at once.
     */
    private val angleRange: ClosedFloatingPointRange<Float> get() = if (isLandscape()) landscapeRange else portraitRange
    /**
     * Distance from the band centre to 90 degrees: 19.5 in portrait, 12 in landscape.
     */
    private val angleGoal get() = 90 - rangeCenter(angleRange)

    /**
     * Equals (angle - centre) / angleGoal floored at -1: in portrait, 70.5 gives 0, 90 gives 1,
     * and 51 or less gives -1.
     */
    private fun progressFor(angle: Float) = ((angle / angleGoal) - (90 / angleGoal) + 1).coerceAtLeast(-1f)
    private fun isLandscape() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    private fun isInRange(gravityAngle: Float) = gravityAngle in angleRange

    fun rangeCenter(range: ClosedFloatingPointRange<Float>) = (range.start + range.endInclusive) / 2

    var angleCorrectListener: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_angle, this)
    }

    private val sensorListener = object : SensorEventListener {
        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

        override fun onSensorChanged(event: SensorEvent?) {
            if (event != null) {

                // A null rotation falls into the else branch, which skips the update.
                val rotation = (context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.defaultDisplay?.rotation
                val gravity = event.values
                // Tilt is the atan of the gravity component on the screen's current vertical axis
                // over the magnitude of the other two, giving -90 to 90 degrees; rotations 180 and
                // 270 negate that component.
                val angle = when(rotation) {
                    Surface.ROTATION_0 -> atan(gravity[1].toDouble()/sqrt(gravity[0].toDouble().pow(2) + gravity[2].toDouble().pow(2)))
                    Surface.ROTATION_90 -> atan(gravity[0].toDouble()/sqrt(gravity[1].toDouble().pow(2) + gravity[2].toDouble().pow(2)))
                    Surface.ROTATION_180 -> atan(-gravity[1].toDouble()/sqrt(gravity[0].toDouble().pow(2) + gravity[2].toDouble().pow(2)))
                    Surface.ROTATION_270 -> atan(-gravity[0].toDouble()/sqrt(gravity[1].toDouble().pow(2) + gravity[2].toDouble().pow(2)))
                    else -> return
                } * 180 / Math.PI

                updateAngleDisplay(angle.toFloat())
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Listening happens only while attached; without a SensorManager the view never updates.
        ContextCompat.getSystemService(context, SensorManager::class.java)?.let { sm ->
            // sampling period given in microseconds
            sm.registerListener(sensorListener, sm.getDefaultSensor(Sensor.TYPE_GRAVITY), 50)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ContextCompat.getSystemService(context, SensorManager::class.java)?.unregisterListener(sensorListener)
    }

    companion object {
        private val portraitRange = 69.5f .. 71.5f
        private val landscapeRange = 77f .. 79f
    }
}

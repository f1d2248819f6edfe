/*
 * Streams the phone's tilt in degrees from the accelerometer to one callback. startUpdates stores
 * the callback and registers the listener at game rate, while stopUpdates unregisters it but keeps
 * the stored callback. Each event is smoothed against the previous smoothed values and remapped to
 * screen axes for the current display rotation. It is then turned into an angle, which is passed
 * on only while the z value is positive.
 */
package com.dorbeno.kcc.domain.usecase.tiltangle

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.Surface
import android.view.WindowManager
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.pow
import kotlin.math.sqrt

class GetPhoneAngleUpdatesUseCase(
    private val windowManager: WindowManager,
    private val sensorManager: SensorManager
) {
    /**
     * Replaced on every startUpdates call; until then it does nothing.
     */
    private var angleListener: (Float) -> Unit = {}

    fun startUpdates(angleListener: (Float) -> Unit) {
        this.angleListener = angleListener
        sensorManager.registerListener(
            sensorListener,
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_GAME
        )
    }

    fun stopUpdates() = sensorManager.unregisterListener(sensorListener)

    private val sensorListener = object : SensorEventListener {
        private val alpha = 0.1f
        // Last smoothed output, kept across events; stopUpdates does not clear it, so a restart
        // continues smoothing from the old values.
        private var previous: FloatArray? = null

        // Exponential smoothing of the raw sensor values against the previous output
        private fun lowPass(input: FloatArray, prev: FloatArray?): FloatArray {
            if (prev == null) return input
            val output = FloatArray(prev.size)
            for (i in input.indices) {
                // With alpha 0.1, a previous value of 0 and an input of 10 give 1, so each event
                // moves the output a tenth of the way toward the new reading.
                output[i] = prev[i] + alpha * (input[i] - prev[i])
            }
            return output
        }

        override fun onSensorChanged(event: SensorEvent?) {
            if (event != null) {
                // clone gives the filter its own array; on the first event this unfiltered copy
                // becomes previous.
                val values = lowPass(event.values.clone(), previous)
                previous = values
                // A null display or an unrecognised rotation makes the when below return without
                // reporting anything.
                val rotation = windowManager.defaultDisplay?.rotation
                val rawX: Double
                val rawY: Double
                val rawZ: Double
                // Map the device axes to screen axes for the current display rotation
                when (rotation) {
                    Surface.ROTATION_0 -> {
                        rawX = values[1].toDouble()
                        rawY = values[0].toDouble()
                        rawZ = values[2].toDouble()
                    }
                    Surface.ROTATION_90 -> {
                        rawY = values[1].toDouble()
                        rawX = values[0].toDouble()
                        rawZ = values[2].toDouble()
                    }
                    Surface.ROTATION_180 -> {
                        rawX = -values[1].toDouble()
                        rawY = -values[0].toDouble()
                        rawZ = values[2].toDouble()
                    }
                    Surface.ROTATION_270 -> {
                        rawX = -values[0].toDouble()
                        rawY = values[1].toDouble()
                        rawZ = values[2].toDouble()
                    }
                    else -> return
                }
                // Tilt angle in degrees, only reported while the screen faces upwards
                if (rawZ > 0.0) {
                    // atan of x over the length of the y-z vector, converted to degrees, lies
                    // between -90 and 90; x equal to z with y at 0 gives 45.
                    val result = (atan(
                        rawX / sqrt(rawY.pow(2.0) + rawZ.pow(2.0))
                    ) * 180 / PI).toFloat()
                    angleListener(result)
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }
}

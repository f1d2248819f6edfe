package com.dorbeno.app.jobs.motioncoach

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.AudioManager
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.dorbeno.app.R
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.time.Duration
import kotlin.math.cos
import kotlin.math.sin

/**
 * Plays the user in front of the motion coach: the volume up, the camera allowed, the continue buttons tapped, the
 * phone leant at the angle the tilt check wants (the accelerometer). The camera stand-in's figure does the moving.
 */
object CoachUser {
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private lateinit var accelerometer: Sensor

    /** The device before the session starts: loud music stream, camera granted, an accelerometer. */
    fun prepareDevice() {
        val audio = context.getSystemService(AudioManager::class.java)
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0)
        shadowOf(context as android.app.Application).grantPermissions(android.Manifest.permission.CAMERA)
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(context.getSystemService(SensorManager::class.java)).addSensor(accelerometer)
    }

    /** The device's Wi-Fi as Android describes it (the tracker's mobile context reads its type name). */
    fun onWifi() = shadowOf(context.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(
        org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true, true)
            .also { org.robolectric.util.ReflectionHelpers.setField(it, "mTypeName", "WIFI") })

    /** Runs the screen until it finishes (or [seconds] pass), doing on each step what the user does there. */
    fun runUntilFinished(activity: Activity, seconds: Int): Boolean {
        for (tick in 0 until seconds * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (activity.isFinishing) return true
            Thread.sleep(20)
            val step = (activity as FragmentActivity).supportFragmentManager.fragments
                .firstOrNull { it.view != null && it.javaClass.simpleName.endsWith("Fragment") && it.javaClass.simpleName != "SupportRequestManagerFragment" }
                ?: continue
            val view = step.requireView()
            when (step.javaClass.simpleName) {
                "ExplanationVideoFragment" -> tap(view, R.id.skipButton)
                "PhonePositionFragment" -> tap(view, R.id.continue_button)
                "PhoneTiltVideoFragment" -> tap(view, R.id.button_continue)
                "PhoneTiltAngleFragment" -> tilt(70.5)
                "IntroductionFragment" -> tap(view, R.id.skipInstructionsButton)
            }
        }
        return activity.isFinishing
    }

    private fun tap(root: View, id: Int) {
        root.findViewById<View>(id)?.takeIf { it.isShown && it.hasOnClickListeners() }?.performClick()
    }

    /** The phone leant back by [degrees] in portrait: gravity split between the screen's y axis and its normal. */
    private fun tilt(degrees: Double) {
        val g = SensorManager.GRAVITY_EARTH.toDouble()
        val angle = Math.toRadians(degrees)
        val event = SensorEventBuilder.newBuilder().setSensor(accelerometer)
            .setValues(floatArrayOf(0f, (g * sin(angle)).toFloat(), (g * cos(angle)).toFloat()))
            .setTimestamp(System.nanoTime()).build()
        shadowOf(context.getSystemService(SensorManager::class.java)).sendSensorEventToListeners(event)
    }
}

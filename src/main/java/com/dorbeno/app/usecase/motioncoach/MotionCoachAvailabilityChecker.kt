/*
 * Decides whether motion coach can run. The core correction library must report support, and this
 * device must appear in the stored whitelist.
 */
package com.dorbeno.app.usecase.motioncoach

import android.os.Build
import com.dorbeno.app.manager.AppPreferences
import com.dorbeno.kcc.KaiaCoreCorrection

object MotionCoachAvailabilityChecker : MotionCoachSessionState {
    private fun isDeviceListed(): Boolean {
        val deviceInfo =
            "${Build.MANUFACTURER} - ${Build.MODEL}"
        // Entries are split on CRLF and must equal "MANUFACTURER - MODEL" exactly; a null
        // whitelist gives false.
        return AppPreferences.androidMtDeviceWhitelist
            ?.split("\r\n")
            ?.let { deviceWhitelist ->
                deviceWhitelist.isNotEmpty() && deviceWhitelist.any { it == deviceInfo }
            } ?: false
    }

    override fun isReady(): Boolean =
        KaiaCoreCorrection.isSupported() && isDeviceListed()

    /**
     * Counts as completed only when the checker is ready and a completion time exists.
     */
    override fun isCompleted(
        completedAt: Long?
    ): Boolean =
        isReady() && completedAt != null
}

/*
 * Saves the device's default time zone ID to the user profile only when it differs from the user's
 * current one.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.manager.api.KaiaApiService
import java.util.TimeZone

class TimezoneSyncUseCase(
    private val apiRepository: KaiaApiService,
) : MessageSender {
    override fun sendMessage(currentUserTimezone: String) {
        val deviceTimeZone = TimeZone.getDefault().id
        // Example: a stored Europe/Berlin with a device zone of UTC sends UTC; equal IDs send
        // nothing.
        if (currentUserTimezone != deviceTimeZone) {
            apiRepository.saveTimeZoneToUserProfile(deviceTimeZone)
        }
    }
}

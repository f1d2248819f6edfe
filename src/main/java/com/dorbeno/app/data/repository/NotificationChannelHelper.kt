package com.dorbeno.app.data.repository

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.work.WorkManager
import androidx.work.OneTimeWorkRequest
import com.dorbeno.app.R

/**
 * Wraps platform-specific notification operations.
 */
@Suppress("TooManyFunctions")
class NotificationChannelHelper(private val context: Context) {

    /**
     * Builds the configuration of the channel used for all notifications.
     */
    fun buildAllChannelConfig(): NotificationChannelConfig {
        val name = context.getString(R.string.onboarding__notification__channel_all_name)
        // The ID is a constant, so every call describes the same channel; only the display name
        // follows the current string resources.
        return NotificationChannelConfig("notification_channel_all", name)
    }

    /**
     * Creates the notification channel on the system (Android O and above).
     */
    fun createNotificationChannel() {
        // NotificationChannel exists only from API 26, so on older versions nothing is created and
        // notifications need no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val config = buildAllChannelConfig()
            val notificationChannel = NotificationChannel(
                config.id,
                config.name,
                NotificationManager.IMPORTANCE_DEFAULT,
            )
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Calling this with an existing ID does not duplicate the channel; the platform
            // updates its name, while user-changed importance is kept.
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    /**
     * Checks if notifications are enabled for this app.
     */
    fun areNotificationsEnabled(): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * Enqueues a WorkManager work request.
     */
    fun enqueueWork(notificationWorkRequest: OneTimeWorkRequest) {
        WorkManager.getInstance(context).enqueue(notificationWorkRequest)
    }
}

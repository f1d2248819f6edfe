/*
 * Handles a reminder broadcast by posting a high-priority notification. The title holds the user
 * name from the intent extras, and tapping the notification opens SplashActivity.
 */
package com.dorbeno.app.manager

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.dorbeno.app.R
import com.dorbeno.app.utils.AppLogger
import com.dorbeno.app.view.general.splash.SplashActivity

/**
 * Shows the schedule-for-later reminder notification.
 */
class ScheduleLaterReminderReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        AppLogger.info("ScheduleLaterReminderReceiver onReceived")
        // Without a context no notification can be built, so the broadcast is ignored.
        if (context == null) return;

        val notificationManager = NotificationManagerCompat.from(context)

        // Notification channels exist only from Android O on, and creating a channel again with
        // the same ID does not make a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    "Schedule for later channel",
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
        }

        val builder = NotificationCompat.Builder(context, CHANNEL_ID)

        builder.setSmallIcon(R.drawable.schedule_for_later_reminder)
        // A missing intent or extra still yields a title, only without a name.
        val userName = intent?.getStringExtra("NOTIFICATION_USER_NAME") ?: ""
        builder.setContentTitle(context.getString(R.string.schedule_for_later__label__notification_title, userName))
        builder.setContentText(context.getString(R.string.schedule_for_later__label__notification_description))
        builder.setChannelId(CHANNEL_ID)
        builder.setAutoCancel(true)
        builder.priority = NotificationCompat.PRIORITY_HIGH

        //Open the splash activity
        val startSplashActivityIntent = Intent(context, SplashActivity::class.java)
        // Android 12 and later require an explicit mutability flag on every PendingIntent.
        builder.setContentIntent(
            PendingIntent.getActivity(
                context,
                0,
                startSplashActivityIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
        )
        // A fixed ID means each new reminder replaces one that is still showing instead of
        // stacking.
        val notificationId = 5
        val notify = builder.build()
        notificationManager.notify(notificationId, notify)
    }

    companion object {
        const val CHANNEL_ID = "SCHEDULE_FOR_LATER_CHANNEL_ID"
    }
}

/*
 * Posts the onboarding notification, and tapping it opens MainActivity with both
 * first-notification flags set. The notification channel comes from the worker's input data under
 * KEY_CHANNEL_ID. Each run builds the intent, builds the notification, posts it and reports
 * success.
 */
package com.dorbeno.app.worker

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.dorbeno.app.R
import com.dorbeno.app.view.main.MainActivity
import java.time.LocalTime

class OnboardingNotificationWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {
    companion object {
        const val KEY_CHANNEL_ID = "KEY_CHANNEL_ID"
    }

    override fun doWork(): Result {
        // FLAG_IMMUTABLE is needed because Android 12 and later require every PendingIntent to
        // state whether it is mutable. FLAG_UPDATE_CURRENT makes a PendingIntent that already
        // exists with request code 0 take this intent's extras.
        val notificationIntent: PendingIntent =
            MainActivity.createIntent(
                appContext,
                isFirstNotificationFlow = true,
                isFirstNotificationMainScreen = true
            ).let { intent ->
                PendingIntent.getActivity(
                    appContext,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }
        // If the input data has no channel id, orEmpty turns the missing value into an empty
        // string rather than null.
        val channelId = inputData.getString(KEY_CHANNEL_ID).orEmpty()
        val builder = NotificationCompat.Builder(appContext, channelId)
            .setSmallIcon(R.drawable.app_icon_foreground)
            .setContentTitle(appContext.getString(R.string.onboarding__notification__label__title))
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(appContext.getString(R.string.onboarding__notification__label__body))
            )
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(notificationIntent)
            .setAutoCancel(true)
        // The id is the current nanosecond-of-second, from 0 to 999,999,999, so successive runs
        // usually post separate notifications instead of replacing one.
        NotificationManagerCompat.from(appContext).notify(LocalTime.now().nano, builder.build())
        // Returns success unconditionally, so WorkManager never retries this work.
        return Result.success()
    }
}

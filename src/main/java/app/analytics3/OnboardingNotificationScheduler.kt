/*
 * Schedules one-time background work for the onboarding notification worker after a delay in
 * seconds, handing it the id of the all-channel configuration. The day-one helper schedules only
 * when notifications are enabled and reports whether they were.
 */
package app.analytics3

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import com.dorbeno.app.data.repository.NotificationChannelHelper
import com.dorbeno.app.worker.OnboardingNotificationWorker
import java.util.concurrent.TimeUnit

class OnboardingNotificationScheduler(private val notificationRepository: NotificationChannelHelper) {
    val isNotificationEnabled: Boolean
        get() = notificationRepository.areNotificationsEnabled()

    fun scheduleNotification(delay: Long) {
        val endOnboardingWorkRequestBuilder = OneTimeWorkRequest.Builder(OnboardingNotificationWorker::class.java)

        // The worker receives the channel id as input data under this key.
        val data = Data.Builder()
            .put("KEY_CHANNEL_ID", notificationRepository.buildAllChannelConfig().id)
            .build()

        val endOnboardingWorkRequest =
            endOnboardingWorkRequestBuilder
                .setInputData(data)
                .setInitialDelay(delay, TimeUnit.SECONDS)
                .build()

        notificationRepository.enqueueWork(endOnboardingWorkRequest)
    }

    /**
     * The day-one reminder, a day after onboarding, where notifications are on; returns whether they are.
     */
    fun scheduleDayOneNotifications(): Boolean {
        // TimeUnit.DAYS.toSeconds(1) gives 86400, which matches the seconds unit that
        // scheduleNotification uses.
        if (isNotificationEnabled) scheduleNotification(TimeUnit.DAYS.toSeconds(1))
        return isNotificationEnabled
    }
}

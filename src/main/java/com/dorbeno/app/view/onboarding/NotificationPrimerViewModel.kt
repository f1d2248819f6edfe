/*
 * Waits 2.5 s before calling clear on delayedActions, and turns a chosen hour and minute into the
 * next matching local date-time. The time until then, in whole seconds, goes to the notification
 * scheduler, and its ISO offset string goes to the tracker.
 */
package com.dorbeno.app.view.onboarding

import androidx.lifecycle.viewModelScope
import app.analytics3.OnboardingNotificationScheduler
import app.analytics3.OnboardingTracker
import com.dorbeno.app.utils.CustomViewModel
import com.dorbeno.app.utils.SingleEventLiveData
import java.time.Duration
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NotificationPrimerViewModel(
    private val onboardingDayOneNotificationUseCase: OnboardingNotificationScheduler,
    private val trackFirstSessionAssessmentUseCase: OnboardingTracker
) : CustomViewModel() {

    val delay = 500L
    val delayedActions = SingleEventLiveData<Unit>()

    fun initDelayedActions() {
        viewModelScope.launch {
            delay(delay * 5)
            delayedActions.clear()
        }
    }

    fun scheduleDailyNotification(hour: Int, minute: Int) {
        val alarmTime = LocalTime.of(hour, minute)
        // Truncating to minutes makes the equality check work per minute; e.g. choosing 07:00 at
        // 07:00:30 schedules tomorrow at 07:00.
        val now = LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES)
        val time = now.toLocalTime()
        // A time that is not later than now today is scheduled for tomorrow
        val scheduledTime = if (time == alarmTime || time.isAfter(alarmTime)) {
            now.plusDays(1)
        } else {
            now
        }.withHour(alarmTime.hour).withMinute(alarmTime.minute)
        // Measured from the untruncated current time, e.g. 10:15:40 to 10:20:00 gives 260 seconds;
        // the seconds getter drops any fraction.
        val delay = Duration.between(LocalDateTime.now(), scheduledTime)
        onboardingDayOneNotificationUseCase.scheduleNotification(delay.seconds)
        scheduledTime
            .atZone(ZoneId.systemDefault())
            .toOffsetDateTime()
            .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            .also { trackFirstSessionAssessmentUseCase.setNotificationTime(it) }
    }
}

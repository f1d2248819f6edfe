/*
 * Asks the user for a reminder date and then a time through two chained dialog fragments, and
 * schedules a wake-up alarm for the chosen moment. The date fragment's result opens the time
 * fragment, and cancelling either one ends in the caller's cancel callback. On a set time, the
 * time fragment attaches the device zone's offset and posts a reminder and the time to two
 * LiveEvents. Their observers schedule the alarm and report the time to the caller. Both fragments
 * dismiss themselves when recreated from saved state, because their callbacks live only in
 * constructor arguments.
 */
package com.dorbeno.app.view.dialogs

import android.app.AlarmManager
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.PendingIntent
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.format.DateFormat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.dorbeno.app.manager.CoachSessionHolder
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.manager.ScheduleLaterReminderReceiver
import com.dorbeno.app.usecase.IntegratedDayOneCoachUseCaseImpl
import com.dorbeno.app.utils.AppLogger
import com.dorbeno.app.utils.Events
import com.dorbeno.app.utils.LiveEvent
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

object SetReminderDialogs {
    fun getDateTimeWithPickers(
        fragmentManager: FragmentManager,
        showReminderFeedbackCallback: (OffsetDateTime?) -> Unit,
        cancelCallback: () -> Unit,
        showCalendarView: Boolean
    ) {
        // showCalendarView only chooses the source label of this analytics event.
        Events.logEvent(
            "schedule_for_later.set_reminder",
            source = if (showCalendarView) "therapy_day" else "Schedule selection dialog"
        )

        val datePickerFragment = DatePickerFragment {

            // A null date means the date dialog was cancelled; show returns Unit, so the elvis
            // branch runs only then.
            it ?.let {
                // Here null means the time dialog was cancelled, which also ends in
                // cancelCallback.
                TimePickerFragment(it, showReminderFeedbackCallback = {
                    if (it == null) {
                        cancelCallback()
                    } else {
                        showReminderFeedbackCallback(it)
                    }
                }).show(fragmentManager, "TimeDialog")
            } ?: cancelCallback()

        }
        datePickerFragment.show(fragmentManager, "DateDialog")
    }

    /**
     * With its only argument defaulted, Kotlin gives this class a no-arg constructor, so the
     * framework can recreate it; such a copy holds the empty callback.
     */
    class DatePickerFragment(private val dateCallback: (LocalDate?) -> Unit = {}) : DialogFragment() {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Restored after the screen was made anew, the picker has lost its callback: it closes.
            if (savedInstanceState != null) dismiss()
        }

        // The set listener turns the zero-based month back with m + 1, so m = 0 gives January, and
        // passes the date to dateCallback.
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // Use the current date as the default date in the picker
            val c = LocalDate.now()
            val year = c.year
            val month = c.monthValue - 1 // DatePickerDialog months are zero based
            val day = c.dayOfMonth


            // Set up the dialog with a DatePicker
            return DatePickerDialog(requireContext(), 0, { picker, y, m, d ->
                dateCallback(LocalDate.of(y, m + 1, d))
            }, year, month, day)
        }

        override fun onCancel(dialog: DialogInterface) {
            super.onCancel(dialog)
            dateCallback(null)
        }

        override fun onDestroyView() {
            super.onDestroyView()

        }
    }

    /**
     * Defaults give a no-arg constructor here too; a recreated copy would hold today's date and an
     * empty callback.
     */
    class TimePickerFragment(private val selectedDate: LocalDate = LocalDate.now(),  private val showReminderFeedbackCallback: (OffsetDateTime?) -> Unit = {}) : DialogFragment() {
        private val reminderLiveData = LiveEvent<ScheduledReminder>()
        private val selectedTimeLiveData = LiveEvent<OffsetDateTime>()

        private fun createAlarmPendingIntent(timeLong: Long, userName: String): PendingIntent {
            val intent = Intent(requireContext(), ScheduleLaterReminderReceiver::class.java).apply {
                putExtra("NOTIFICATION_USER_NAME", userName)
            }

            // The request code is the trigger time cut to its low 32 bits, so alarms for different
            // times usually get separate PendingIntents instead of replacing one another.
            return PendingIntent.getBroadcast(requireContext(), timeLong.toInt(), intent, PendingIntent.FLAG_IMMUTABLE)
        }

        private fun scheduleAlarm(reminder: ScheduledReminder) {
            // Set a reminder for the selected time
            val secs = reminder.time.toEpochSecond() - OffsetDateTime.now().toEpochSecond()
            val selectedTimeL = secs * 1000 + SystemClock.elapsedRealtime() // Convert seconds to milliseconds
            val amc = requireContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
            amc.set(
                AlarmManager.ELAPSED_REALTIME_WAKEUP, selectedTimeL,
                createAlarmPendingIntent(selectedTimeL, reminder.userName)
            )
        }

        private fun saveSelectedTime(time: OffsetDateTime) {
            AppLogger.log(time.format(DateTimeFormatter.ISO_DATE_TIME))
            Events.logReminderTime(time)


            // The first name is read through a new coach use case built on the global context and
            // session holder, and reaches the receiver as an intent extra.
            val notificationUserName =
                IntegratedDayOneCoachUseCaseImpl(
                    GlobalContext,
                    CoachSessionHolder
                ).user.profile.firstName
            // saveSelectedTime only posts values; the alarm and the caller's callback run in the
            // observers registered in onCreate.
            reminderLiveData.postValue(ScheduledReminder(time, notificationUserName))
            selectedTimeLiveData.postValue(time)
        }

        override fun onCancel(dialog: DialogInterface) {
            super.onCancel(dialog)
            showReminderFeedbackCallback(null)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Restored, the picker has lost its date and callback: it closes, as the date picker does.
            if (savedInstanceState != null) dismiss()
            // Both observers use this fragment as lifecycle owner.
            reminderLiveData.observe(this, Observer {
                scheduleAlarm(it)
            })
            selectedTimeLiveData.observe(this, Observer {
                showReminderFeedbackCallback(it)
            })
        }

         // Presets the dialog to the current hour and minute and follows the device's 24-hour
         // setting; the set time is joined with selectedDate before saving.
         override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // Use the current time as the default values for the picker
            val c = LocalDateTime.now()
            val hour = c.hour
            val minute = c.minute

            // Create a new instance of TimePickerDialog and return it
            return TimePickerDialog(requireContext(), TimePickerDialog.OnTimeSetListener { _, h, m ->
                val time = LocalDateTime.of(selectedDate, LocalTime.of(h, m))
                // The picked wall time gets the device zone's offset that applies on the selected
                // date.
                val offset = time.atZone(ZoneId.systemDefault()).offset
                val utcTime = time.atOffset(offset)
                // utcTime holds the local wall time with its offset, not a UTC time: 08:00 on a
                // date when the zone is at +02:00 becomes 08:00+02:00.
                saveSelectedTime(utcTime)
            }, hour, minute, DateFormat.is24HourFormat(activity))
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }
    }

}

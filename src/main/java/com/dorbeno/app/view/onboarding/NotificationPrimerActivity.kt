/*
 * Shows one onboarding screen, themed by the BestExerciseTime passed in the intent, which leads
 * the user to choose a daily reminder. onCreate reads that extra, colours and fills the screen,
 * and starts the view model's timer. Each delayedActions emission opens the primer dialog, and
 * confirming it opens the permission dialog. A grant records reminders as enabled and opens a time
 * picker preset from the chosen period; picking a time schedules the notification and starts
 * CongratulationsActivity. A denial records reminders as disabled and goes straight to
 * CongratulationsActivity, while cancelling the picker reopens the permission dialog.
 */
package com.dorbeno.app.view.onboarding

import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.text.format.DateFormat
import android.widget.ImageView
import android.widget.TextView
import android.widget.TimePicker
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.analytics3.OnboardingTracker
import app.resources.ResourceIds
import dialogs.ExtractJointsUseCase
import dialogs.NotificationPrimerDialog
import dialogs.NotificationPrimerDialogListener
import dialogs.PermissionDialog
import com.dorbeno.app.R
import com.dorbeno.app.model.BestExerciseTime
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.utils.App
import javax.inject.Inject

class NotificationPrimerActivity : NotificationPrimerInjectActivity() {

    /**
     * Assigned in onCreate before any other method reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var selectedBestExerciseTime: BestExerciseTime
    /**
     * Uses the App's factory for this class, falling back to the default factory when that returns
     * null.
     */
    private val viewModel: NotificationPrimerViewModel by viewModels {
        (application as App).createViewModelFactory(NotificationPrimerViewModel::class.java)
            ?: defaultViewModelProviderFactory
    }
    override val screenName: ScreenName = ScreenName.OnbNotificationPrimer

    /**
     * Records whether reminders are on, from the permission dialog callbacks.
     */
    @Inject
    lateinit var trackFirstSessionAssessmentUseCase: OnboardingTracker


    /**
     * Because super is not called, this screen can only be left through the dialog paths that
     * start CongratulationsActivity.
     */
    override fun onBackPressed() {
        // Disable back navigation in this activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_primer)
        // The key must match the one written in createIntent. Without the extra, error throws
        // IllegalStateException and onCreate fails.
        selectedBestExerciseTime = intent.getParcelableExtra("BEST_EXERCISE_TIME_SELECTED")
            ?: error("invalid exercise time selected")

        // Both setup steps come after the field assignment because the theme code reads it.
        applyBestExerciseTimeTheme()
        setupViewModel()
    }

    private fun showPrimerDialog() {
        // Confirming is the only path shown from this dialog to the permission dialog.
        NotificationPrimerDialog().apply {
            setListener(object : NotificationPrimerDialogListener {
                override fun onConfirmed() {
                    showNotificationPermissionDialog()
                }
            })
        }.show(supportFragmentManager)
    }

    private fun showTimePicker() {
        // The picker opens at the start of the chosen period, e.g. DINNER opens at 17:00. Because
        // this when has no else branch, any new enum constant must be added here.
        val hour = when (selectedBestExerciseTime) {
            BestExerciseTime.MORNING -> 7
            BestExerciseTime.LUNCH -> 12
            BestExerciseTime.DINNER -> 17
            BestExerciseTime.EVENING -> 19
        }

        // Minute starts at 0, and the 12- or 24-hour display follows the device setting.
        TimePickerDialog(
            this,
            R.style.TimePromptDialogTheme,
            { picker, hourOfDay, minute -> onTimeSet(picker, hourOfDay, minute) },
            hour,
            0,
            DateFormat.is24HourFormat(this)
        ).apply {
            // Cancelling loops back to the permission dialog, so the user leaves only by setting a
            // time or denying.
            setOnCancelListener { onTimePickerCancelled(it) }
        }
            .show()
    }

    /**
     * Schedules first, then starts CongratulationsActivity with false; this activity is not
     * finished here.
     */
    private fun onTimeSet(picker: TimePicker, hourOfDay: Int, minute: Int) {
        viewModel.scheduleDailyNotification(hourOfDay, minute)
        startActivity(CongratulationsActivity.createIntent(this, false))
    }

    /**
     * A denial in the reopened dialog overwrites the earlier true with false.
     */
    private fun onTimePickerCancelled(dialog: DialogInterface) {
        showNotificationPermissionDialog()
    }

    private fun showNotificationPermissionDialog() {
        PermissionDialog().apply {
            setListener(object : ExtractJointsUseCase {
                override fun onGranted() {
                    // Recorded before the time is chosen; if the picker is later cancelled and
                    // permission denied, this becomes false.
                    trackFirstSessionAssessmentUseCase.setReminderEnabled(true)
                    showTimePicker()
                }

                override fun onDenied() {
                    trackFirstSessionAssessmentUseCase.setReminderEnabled(false)
                    // The same destination and false argument as onTimeSet, but no notification is
                    // scheduled.
                    startActivity(CongratulationsActivity.createIntent(requireContext(), false))
                }
            })
        }.show(supportFragmentManager)
    }

    /**
     * One colour per period drives both the status bar and the action bar background.
     */
    private fun applyBestExerciseTimeTheme() {
        val colorResource = when (selectedBestExerciseTime) {
            BestExerciseTime.MORNING -> R.color.kaiaGreenOnboarding
            BestExerciseTime.LUNCH -> R.color.kaiaPurple
            BestExerciseTime.DINNER -> R.color.kaiaBackgroundWillowGrove
            BestExerciseTime.EVENING -> R.color.kaiaMidnight
        }
        // set bg color
        setUpStatusBar(ContextCompat.getColor(this, colorResource))
        // With no support action bar, the safe call skips the background change.
        supportActionBar?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    this,
                    colorResource
                )
            )
        )

        // access and modify toolbar properties
        val toolbar = findViewById<Toolbar>(R.id.action_bar)

        // set building components according to the selected best exercise time
        when (selectedBestExerciseTime) {
            // Only MORNING uses dark text and toolbar title (kaiaMidnight) on its green
            // background; the other three periods use white text.
            BestExerciseTime.MORNING -> {
                // headline title
                val headlineTitle = findViewById<TextView>(ResourceIds.headlineText).apply {
                    setTextColor(ContextCompat.getColor(this@NotificationPrimerActivity, R.color.kaiaMidnight))
                }
                // toolbar title
                toolbar.setTitleTextColor(ContextCompat.getColor(this@NotificationPrimerActivity, R.color.kaiaMidnight))
                // set headline title text
                headlineTitle.text = this.resources
                    .getText(R.string.onboarding__notification_primer_screen__label__headline_morning)
                // headline image
                findViewById<ImageView>(ResourceIds.illustration).apply {
                    setImageResource(R.drawable.onboarding_notification_primer_morning)
                }
            }

            BestExerciseTime.LUNCH -> {
                // headline title
                val headlineTitle = findViewById<TextView>(ResourceIds.headlineText).apply {
                    setTextColor(ContextCompat.getColor(this@NotificationPrimerActivity, R.color.kaiaWhite))
                }
                // toolbar title
                toolbar.setTitleTextColor(ContextCompat.getColor(this@NotificationPrimerActivity, R.color.kaiaWhite))
                // set headline title text
                headlineTitle.text = this.resources
                    .getText(R.string.onboarding__notification_primer_screen__label__headline_lunch)
                // headline image
                findViewById<ImageView>(ResourceIds.illustration).apply {
                    setImageResource(R.drawable.onboarding_notification_primer_lunch)
                }
            }

            BestExerciseTime.DINNER -> {
                // headline title
                val headlineTitle = findViewById<TextView>(ResourceIds.headlineText).apply {
                    setTextColor(ContextCompat.getColor(this@NotificationPrimerActivity, R.color.kaiaWhite))
                }
                // toolbar title
                toolbar.setTitleTextColor(ContextCompat.getColor(this@NotificationPrimerActivity, R.color.kaiaWhite))
                // set headline title text
                headlineTitle.text = this.resources
                    .getText(R.string.onboarding__notification_primer_screen__label__headline_dinner)
                // headline image
                findViewById<ImageView>(ResourceIds.illustration).apply {
                    setImageResource(R.drawable.onboarding_notification_primer_dinner)
                }
            }

            BestExerciseTime.EVENING -> {
                // headline title
                val headlineTitle = findViewById<TextView>(ResourceIds.headlineText).apply {
                    setTextColor(ContextCompat.getColor(this@NotificationPrimerActivity, R.color.kaiaWhite))
                }
                // toolbar title
                toolbar.setTitleTextColor(ContextCompat.getColor(this@NotificationPrimerActivity, R.color.kaiaWhite))
                // set headline title text
                headlineTitle.text = this.resources
                    .getText(R.string.onboarding__notification_primer_screen__label__headline_evening)
                // headline image
                findViewById<ImageView>(ResourceIds.illustration).apply {
                    setImageResource(R.drawable.onboarding_notification_primer_evening)
                }
            }
        }
    }

    /**
     * Runs on every onCreate, so after recreation the surviving view model launches another timer.
     * The observer is bound to this activity's lifecycle.
     */
    private fun setupViewModel() {
        viewModel.initDelayedActions()
        viewModel.delayedActions.observe(this) {
            onViewModelReady(it)
        }
    }

    /**
     * The Unit value carries no data; each emission only triggers the dialog.
     */
    private fun onViewModelReady(unit: Unit) {
        showPrimerDialog()
    }


    companion object {
        /**
         * Counterpart of the read in onCreate, with the same extra key.
         */
        fun createIntent(
            context: Context,
            bestExerciseTimeSelected: BestExerciseTime
        ): Intent {
            return Intent(context, NotificationPrimerActivity::class.java).apply {
                // The cast requires BestExerciseTime to be Parcelable; otherwise it throws
                // ClassCastException.
                putExtra("BEST_EXERCISE_TIME_SELECTED", bestExerciseTimeSelected as Parcelable)
            }
        }
    }
}

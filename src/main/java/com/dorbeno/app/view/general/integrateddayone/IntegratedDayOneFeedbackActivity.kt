/*
 * Shows the day-one workout feedback screen with two buttons, each of which tracks the choice and
 * starts a view-model flow. The view model's loading LiveData puts a spinner on the tapped button
 * and disables the other, and a false flag or a failure event resets both. Done events open the
 * coach screen or the training schedule for result with request code 3, and any result with that
 * code returns to MainActivity with the back stack cleared. The activity requires a CompleteDayOne
 * extra, which is handed to the view model before init.
 */
package com.dorbeno.app.view.general.integrateddayone

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.dorbeno.app.R
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.model.CompleteDayOne
import com.dorbeno.app.usecase.IntegratedDayOneFeedbackUseCaseImpl
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.utils.Events
import com.dorbeno.app.view.main.MainActivity
import com.dorbeno.app.view.questions.QuestionActivity
import com.dorbeno.app.view.questions.questionAdapters.QuestionAdapter
import kotlinx.android.synthetic.main.activity_integrated_day_feedback.*

class IntegratedDayOneFeedbackActivity : CustomActivity() {

    // region companion
    companion object FeedbackLauncher {

        /**
         * Extra key under which the Parcelable CompleteDayOne travels from createIntent to
         * setUpViewModel.
         */
        private const val COMPLETE_DAY_ONE = "COMPLETE_DAY_ONE"

        fun createIntent(context: Context, completeDayOne: CompleteDayOne) : Intent {
            val intent = Intent(context, IntegratedDayOneFeedbackActivity::class.java)
            intent.putExtra(COMPLETE_DAY_ONE, completeDayOne)

            return intent
        }


    }
    // endregion companion

    // region properties
    override val trackingName: String? = "day_1.workout_feedback"
    private lateinit var viewModel: IntegratedDayOneFeedbackViewModel
    // endregion properties

    // region private methods
    private fun resetButtons() {
        show_coach_button.loading = false
        show_coach_button.isEnabled = true

        show_schedule_button.loading = false
        show_schedule_button.isEnabled = true
    }

    private fun bindButtonClicks() {
        show_coach_button.setOnClickListener {
            Events.trackWorkoutFeedbackAnswer("schedule coach session", listOf("training schedule", "schedule coach session"))

            viewModel.startPrimaryFlow()
        }

        show_schedule_button.setOnClickListener {
            Events.trackWorkoutFeedbackAnswer("training schedule", listOf("training schedule", "schedule coach session"))

            viewModel.startSecondaryFlow()
        }
    }

    private fun setUpViewModel() {
        viewModel = getViewModel(IntegratedDayOneFeedbackViewModel::class.java, FeedbackViewModelFactory {
            IntegratedDayOneFeedbackViewModel(IntegratedDayOneFeedbackUseCaseImpl(GlobalContext.kaiaApi))
        })
        // The check it == true treats a null value like false, so a null emission also resets the
        // buttons.
        viewModel.secondaryLoading.observe(this, Observer {
            if (it == true) showScheduleLoading() else resetButtons()
        })

        viewModel.primaryLoading.observe(this, Observer {
            if (it == true) showCoachLoading() else resetButtons()
        })

        viewModel.failureEvent.observe(this, Observer { resetButtons() })

        viewModel.secondaryDoneEvent.observe(this, Observer { openTrainingSchedule() })

        viewModel.primaryDoneEvent.observe(this, Observer { openCoachScreen() })

        // A missing extra throws IllegalArgumentException. Otherwise completeDayOne is assigned
        // before init is called.
        intent.getParcelableExtra<CompleteDayOne>(COMPLETE_DAY_ONE)?.let{
            viewModel.completeDayOne = it
        }?: throw IllegalArgumentException("Activity cannot be started without CompleteDayOne data")

        viewModel.init()
    }

    // The other button is disabled while this one shows its spinner, so the second flow cannot be
    // started meanwhile.
    private fun showCoachLoading() {
        show_coach_button.loading = true
        show_schedule_button.isEnabled = false
    }

    // Request code 3 is shared with openTrainingSchedule, so onActivityResult handles both screens
    // the same way.
    private fun openCoachScreen() {
        startActivityForResult(IntegratedDayOneCoachActivity.createIntent(this), 3)
    }

    private fun showScheduleLoading() {
        show_schedule_button.loading = true
        show_coach_button.isEnabled = false
    }

    private fun openTrainingSchedule() {
        Events.trackEvent("therapy_schedule", screenName = this.trackingName)
        // The schedule is opened in the variant named TRAINING_SCHEDULE_WITHOUT_DISCARD of
        // QuestionAdapter.AdapterTypes.
        startActivityForResult(QuestionActivity.createIntent(this, QuestionAdapter.AdapterTypes.TRAINING_SCHEDULE_WITHOUT_DISCARD), 3)
    }
    // endregion private methods

    // region overrides
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result for code 3, whatever its result code, sends the user to MainActivity with a
        // cleared back stack.
        if (requestCode == 3) {
            startActivity(MainActivity.createIntent(this, clearBackStack = true))
        }

    }

    // endregion overrides

    // region lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.setContentView(R.layout.activity_integrated_day_feedback)

        setUpNavigationBarWithColorResource(R.color.kaiaSky)
        applyStatusBarColorResource(R.color.kaiaWhite)

        setUpViewModel()

        bindButtonClicks()
    }
    // endregion lifecycle
}

/*
 * Shows one checkup's remaining minutes and progress, and lets the user start its web
 * questionnaire. The checkup arrives as a parcelable intent extra built by createIntent. The view
 * model receives that data and emits minutes, progress, loading and button state through LiveData,
 * which this activity renders. Proceeding asks the view model for sign-in details, which open the
 * questionnaire for a result; that result goes back to the view model.
 */
package com.dorbeno.app.view.main.checkups

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.dorbeno.app.R
import com.dorbeno.app.usecase.SignInParams
import com.dorbeno.app.usecase.today.TodayTilesCache
import com.dorbeno.app.utils.ProgressBarAnimator
import com.dorbeno.app.view.main.training.ExpandedInformation
import javax.inject.Inject
import kotlinx.android.synthetic.main.view_checkup_expanded.*

class CheckupExpandedActivity : CheckupExpandedBaseActivity() {

    private val viewModel by viewModels<CheckupExpandedViewModel>()

    private var progressAnimator: ProgressBarAnimator? = null

    @Inject
    lateinit var clearTodayUseCase: TodayTilesCache

    override val layoutResId = R.layout.view_checkup_expanded

    override val trackingName = "milestone_assessment.overview.unlocked"

    // Read from the intent on each access, so it throws just as getCheckupData does when the extra
    // is missing.
    override val expandedInformation: ExpandedInformation
        get() = getCheckupData().expandedInformation

    override fun onProceedAction() {
        viewModel.onStartClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpViewModel()
    }

    // Observers are attached first. The checkup data must be assigned before init() because init
    // reads that lateinit property; init posts its values, so they reach the observers above.
    private fun setUpViewModel() {
        viewModel.checkupMinutesLeftLiveData.observe(this, Observer {
            showMinutesLeft(it)
        })
        viewModel.progressLiveData.observe(this, Observer {
            showProgress(it)
        })
        viewModel.loadingLiveData.observe(this, Observer {
            showLoadingState(it)
        })
        viewModel.questionnaireEvents.observe(this, Observer {
            openQuestionnaire(it)
        })
        viewModel.startButtonEnabledLiveData.observe(this, Observer {
            setStartButtonEnabled(it)
        })
        viewModel.finishEvents.observe(this, Observer {
            finishWithResult()
        })
        viewModel.checkupExpandedData = getCheckupData()
        viewModel.init()
    }

    private fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun getCheckupData(): CheckupExpandedData {
        // Without the extra the screen has nothing to show, so it throws at once; callers are
        // expected to build the intent through createIntent.
        return intent.getParcelableExtra(CHECKUP_DATA)
            ?: throw IllegalArgumentException("Cannot show CheckupExpandedActivity without checkup item")
    }

    private fun showMinutesLeft(minutesLeft: Int) {
        value.text = resources.getString(R.string.generic__label__n_min_left, minutesLeft)
    }

    private fun showProgress(progressData: CheckupExpandedViewModel.ProgressData) {
        // Any running animation is cancelled before a new one starts, so two animators don't drive
        // the same bar when progress is posted again after a refresh.
        progressAnimator?.cancelAnimation()
        progress_bar.apply {
            progressAnimator = ProgressBarAnimator(this, progressData.progress, progressData.max)
        }
    }

    private fun openQuestionnaire(signInParams: SignInParams) {
        val intent = CheckupWebQuestionnaireActivity
            .createIntent(this, signInParams.name, signInParams.email)
        startActivityForResult(intent, REQUEST_QUESTIONNAIRE)
    }

    private fun showLoadingState(isLoading: Boolean) {
        // While loading, the bar spins indeterminately and the progress view replaces the minutes
        // text; INVISIBLE keeps both views' space so the layout does not shift.
        progress_bar.isIndeterminate = isLoading
        value.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        progress.visibility = if (isLoading) View.VISIBLE else View.INVISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Any result other than RESULT_OK, including backing out of the questionnaire, counts
            // as not completed.
            REQUEST_QUESTIONNAIRE -> viewModel.onQuestionnaireFinished(resultCode == Activity.RESULT_OK)
        }
    }

    override fun onBackPressed() {
        // Returns the view model's copy of the data, which may hold a refreshed checkup after an
        // unfinished questionnaire, so the caller gets the latest progress.
        setResult(Activity.RESULT_CANCELED, Intent().putExtra("CHECKUP", viewModel.checkupExpandedData))
        super.onBackPressed()
    }

    companion object {
        private const val CHECKUP_DATA = "CHECKUP_DATA"

        private const val REQUEST_QUESTIONNAIRE = 11

        fun createIntent(context: Context, checkupExpandedData: CheckupExpandedData): Intent {
            return Intent(context, CheckupExpandedActivity::class.java).apply {
                putExtra(CHECKUP_DATA, checkupExpandedData)
            }
        }
    }
}

/**
 * The start button shows its spinner while the questionnaire link loads.
 */
private fun CheckupExpandedActivity.setStartButtonEnabled(isLoading: Boolean) = setButtonLoading(isLoading)

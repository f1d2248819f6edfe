/*
 * Shows an expanded card screen for one card offer, read from the ExpandedData extra stored under
 * the key "EXPANDED_DATA". The activity passes that offer to EduCardViewModel, then reacts to what
 * the view model publishes. Progress updates the progress bar and renders the description as
 * Markdown. Standard or blog offers open the matching training activity. A consent event starts
 * the device benchmark, and a missing description hides the header views. The proceed action only
 * forwards to the view model, which decides the route, and each resume logs a screen view for the
 * card id.
 */
package com.dorbeno.app.view.main.training.educard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.dorbeno.app.R
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.utils.App
import com.dorbeno.app.utils.Events
import com.dorbeno.app.view.general.ExpandedProgressView
import com.dorbeno.app.view.main.training.CardProgressInfo
import com.dorbeno.app.view.main.training.ExpandedData
import com.dorbeno.app.view.main.training.ExpandedInformation
import com.dorbeno.app.view.trainings.EduLinearTrainingActivity
import com.dorbeno.app.view.trainings.EduTrainingActivity
import com.dorbeno.kcc.utils.DeviceBenchmarkService
import com.dorbeno.app.view.main.getViewModelFactory
import com.dorbeno.app.view.main.trackScreenView
import com.dorbeno.app.manager.repository.EnvironmentRepository

class EduCardActivity : HiltEduCardActivityBase() {
    /**
     * Uses the factory from App when it returns one, and otherwise falls back to the default
     * provider factory.
     */
    private val viewModel by viewModels<EduCardViewModel> {
        (application as App).getViewModelFactory(EduCardViewModel::class.java) ?: defaultViewModelProviderFactory
    }

    override val screenName: ScreenName = ScreenName.ExpandedTheory

    private fun setUpViewModel() {
        // If the extra or its offer is missing, the activity fails with IllegalArgumentException.
        // The offer must be assigned before init or onCardClick, because cardOffer is lateinit in
        // the view model.
        viewModel.cardOffer = intent?.getParcelableExtra<ExpandedData>("EXPANDED_DATA")?.cardOffer
                ?: throw IllegalArgumentException("No card offer in EduCardActivity")

        viewModel.progressState.observe(this) { bindProgress(it) }
        viewModel.standardOffer.observe(this) { openEduTraining(it) }
        viewModel.blogOffer.observe(this) { openLinearTraining(it) }
        viewModel.gdprConsent.observe(this) { openDeviceBenchmark() }
        viewModel.descriptionMissing.observe(this) { hideHeaderViews() }
        // init publishes progress, and also descriptionMissing when the card has no description.
        viewModel.init()
    }

    private fun hideHeaderViews() {
        findViewById<TextView>(R.id.tv_theme).visibility = View.GONE
        findViewById<TextView>(R.id.tv_card_title).visibility = View.GONE
        findViewById<View>(R.id.v_theme_decoration).visibility = View.GONE
    }

    private fun bindProgress(progress: CardProgressInfo) {
        findViewById<ExpandedProgressView>(R.id.progress_view).updateProgress(progress.progress, progress.total)
        // When the description is absent the view model passes empty text, and hideHeaderViews
        // hides this same tv_theme view.
        io.noties.markwon.Markwon.create(this).setMarkdown(findViewById<TextView>(R.id.tv_theme), progress.description)
    }

    private fun openLinearTraining(cardOffer: CardOffer) {
        startNewActivity(EduLinearTrainingActivity.createIntent(this, cardOffer))
    }

    private fun openEduTraining(it: CardOffer) {
        startNewActivity(EduTrainingActivity.createIntent(this, it))
    }

    private fun openDeviceBenchmark() {
        // The second argument is isProdRelease, through the private extension at the end of this
        // file.
        DeviceBenchmarkService.start(this, environmentRepository.getBenchmark())
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from a training screen. cardOffer is already
        // set here because setUpViewModel runs in onCreate.
        val cardId = viewModel.cardOffer.id.toString()
        Events.trackScreenView("training.card_expanded", cardId)
    }

    /**
     * Reads the intent extra again on each access, and gives null when the extra or its field is
     * absent.
     */
    override val expandedInformation: ExpandedInformation? get() {
        return intent?.getParcelableExtra<ExpandedData>("EXPANDED_DATA")?.expandedInformation
    }

    override val layoutResId: Int = R.layout.view_edu_card_description

    override fun onProceedAction() = viewModel.onCardClick()

    /**
     * super.onCreate runs before setUpViewModel, so the view model is wired once per activity
     * creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpViewModel()
    }

    companion object {
        /**
         * Stores the data under the same key that setUpViewModel and expandedInformation read
         * back, so callers should build their intents here.
         */
        fun createIntent(context: Context, expandedData: ExpandedData): Intent {
            val intent = Intent(context, EduCardActivity::class.java)
            intent.putExtra("EXPANDED_DATA", expandedData)
            return intent
        }
    }
}

/**
 * Benchmark results go to the server from production builds only.
 */
private fun EnvironmentRepository.getBenchmark() = isProdRelease

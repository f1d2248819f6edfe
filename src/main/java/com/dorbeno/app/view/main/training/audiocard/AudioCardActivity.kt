/*
 * Screen that shows one expanded audio card and hands the chosen duration on to the audio training
 * screen. onCreate reads the card offer from the launching intent, subscribes to the view model's
 * LiveData and then calls init. The duration appears either as a fixed minute count or as a
 * dropdown of variants. Picking a dropdown item sends the variant index back to the view model.
 * The proceed action waits for the view model to emit a selection, which opens
 * AudioTrainingActivity.
 */
package com.dorbeno.app.view.main.training.audiocard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.dorbeno.app.R
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.utils.App
import com.dorbeno.app.utils.Events
import com.dorbeno.app.view.general.ExpandedProgressView
import com.dorbeno.app.view.main.training.CardProgressInfo
import com.dorbeno.app.view.main.training.ExpandedData
import com.dorbeno.app.view.main.training.ExpandedInformation
import com.dorbeno.app.view.main.training.physcard.CircularRevealDropdown
import com.dorbeno.app.view.trainings.AudioTrainingActivity
import com.dorbeno.app.view.trainings.AudioTrainingData
import io.noties.markwon.Markwon
import com.dorbeno.app.view.main.trackScreenView

class AudioCardActivity : HiltAudioCardActivityBase() {

    /**
     * Uses the App's factory when it returns one and falls back to the default factory otherwise.
     */
    private val viewModel: AudioCardViewModel by viewModels(factoryProducer = {
        (application as App).createViewModelFactory(AudioCardViewModel::class.java) ?: defaultViewModelProviderFactory
    })

    override val layoutResId: Int
        get() = R.layout.view_audio_card_description

    /**
     * Reads the same "EXPANDED_DATA" extra that createIntent writes.
     */
    override val expandedInformation: ExpandedInformation?
        get() = intent?.getParcelableExtra<ExpandedData>("EXPANDED_DATA")?.expandedInformation

    override val screenName = ScreenName.ExpandedAudio

    private fun setUpViewModel() {
        val model = viewModel
        // cardOffer is lateinit in the view model, so it has to be set before init and before
        // onResume reads its id. A missing extra throws here.
        model.cardOffer = (intent?.getParcelableExtra<ExpandedData>("EXPANDED_DATA"))?.cardOffer ?: throw IllegalArgumentException("No card offer in AudioCardActivity")

        // Observers are registered before init so every state init posts reaches this screen.
        model.progressState.observe(this) { showProgress(it) }
        model.finishEvent.observe(this) { openTraining(it) }
        model.minutesState.observe(this) { showMinutes(it) }
        model.durationOptionsState.observe(this) { showDurationOptions(it) }
        model.playingState.observe(this) { setButtonLoading(it) }
        model.hideViewsEvent.observe(this) { hideLabels() }

        model.init()
    }

    /**
     * Runs when the card has no description, removing the description label, text and bullet.
     */
    private fun hideLabels() {
        findViewById<TextView>(R.id.card_description).visibility = View.GONE
        findViewById<TextView>(R.id.card_description_label).visibility = View.GONE
        findViewById<View>(R.id.card_description_circle).visibility = View.GONE
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setUpViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. cardOffer is already set, because onCreate always comes before
        // onResume.
        Events.trackScreenView("training.card_expanded", viewModel.cardOffer.id.toString())
    }

    override fun onProceedAction() {
        // This may finish at once or only show loading until the audio is ready; the view model
        // decides.
        viewModel.requestFinish()
    }

    private fun showProgress(info: CardProgressInfo) {
        findViewById<ExpandedProgressView>(R.id.exercise_dialog_progress).updateProgress(info.progress, info.total)
        val s = info.description
        // The description is rendered as Markdown. For a card without one it arrives as an empty
        // string.
        Markwon.create(this).setMarkdown(findViewById<TextView>(R.id.card_description), s)
    }

    /**
     * Used when the card has exactly one duration. It shows the fixed label and hides the
     * dropdown, the reverse of showDurationOptions.
     */
    private fun showMinutes(minutes: Int) {
        findViewById<TextView>(R.id.card_exercise_duration_label).visibility = View.VISIBLE
        findViewById<TextView>(R.id.card_exercise_duration).visibility = View.VISIBLE
        findViewById<View>(R.id.card_exercise_duration_circle).visibility = View.VISIBLE
        findViewById<CircularRevealDropdown>(R.id.card_exercise_duration_dropdown).visibility = View.GONE

        findViewById<TextView>(R.id.card_exercise_duration).text = resources.getQuantityString(R.plurals.generic__label__minutes_short_pluralized, minutes, minutes)
    }

    private fun showDurationOptions(options: List<AudioCardViewModel.SecondsOption>) {
        findViewById<TextView>(R.id.card_exercise_duration_label).visibility = View.VISIBLE
        findViewById<TextView>(R.id.card_exercise_duration).visibility = View.VISIBLE
        findViewById<View>(R.id.card_exercise_duration_circle).visibility = View.VISIBLE
        findViewById<CircularRevealDropdown>(R.id.card_exercise_duration_dropdown).visibility = View.VISIBLE

        // Each dropdown entry is labelled with the option's duration, formatted as a pluralized
        // minute count.
        findViewById<CircularRevealDropdown>(R.id.card_exercise_duration_dropdown).items = List(options.size) { resources.getQuantityString(R.plurals.generic__label__minutes_short_pluralized, options[it].duration, options[it].duration) }
        // The option's seconds field holds the variant index, which is what selectSecondsVariant
        // expects.
        findViewById<CircularRevealDropdown>(R.id.card_exercise_duration_dropdown).setOnItemSelectedListener { viewModel.selectSecondsVariant(options[it].seconds) }
    }

    private fun openTraining(selection: AudioCardViewModel.CardOfferSelection) {
        startNewActivity(AudioTrainingActivity.createIntent(this, AudioTrainingData(selection.cardOffer, selection.seconds)))
    }

    companion object {

        /**
         * Bundles the expanded data under the key both readers in this class look up.
         */
        fun createIntent(context: Context, expandedData: ExpandedData): Intent {
            val intent = Intent(context, AudioCardActivity::class.java)
            intent.putExtra("EXPANDED_DATA", expandedData)
            return intent
        }
    }
}

/*
 * Runs one relaxation audio session: it reads the session data from the launching intent, builds a
 * view model from the injected use cases, and builds a PlayerManager around the screen's views.
 * The view model's LiveData streams drive the player's state, hand it the audio URI, and show
 * dialogs or close the screen. The player's callbacks report pause, completion and state changes
 * back to the view model. The observers set up in setupViewModel use playerManager, which is
 * assigned only later in setupPlayer; LiveData delivers to a lifecycle owner only once it is
 * started, which is after onCreate returns.
 */
package com.dorbeno.app.view.trainings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.dorbeno.app.R
import com.dorbeno.app.model.AudioCompleteParameter
import com.dorbeno.app.usecase.DownloadUseCase
import com.dorbeno.app.utils.Events
import com.dorbeno.app.utils.Utils
import com.dorbeno.app.view.dialogs.ErrorDialog
import com.dorbeno.app.view.dialogs.PromptDialogFragment
import com.dorbeno.app.view.general.ProgressBarsView
import com.dorbeno.app.view.trainings.feedback.TrainingFeedbackActivity
import com.dorbeno.kcc.utils.DeviceBenchmarkService

import javax.inject.Inject

class AudioTrainingActivity : InjectableAudioTrainingActivity() {

    @Inject
    lateinit var trainingTrackingUseCase: TrainingTrackingUseCase

    @Inject
    lateinit var audioDownloadUseCaseImpl: DownloadUseCase

    private lateinit var viewModel: AudioTrainingViewModel
    private lateinit var playerManager: PlayerManager

    override val trackingName: String = "relaxation_practice"

    /**
     * Does not call super, so Back never closes the screen directly; the current playing flag goes
     * to the view model, and any exit then comes through its events.
     */
    override fun onBackPressed() {
        viewModel.onPlayToggle(playerManager.isPlaying())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_audio_training)
        applyStatusBar(ContextCompat.getColor(this, R.color.kaiaWhite))
        setUpNavigationBar()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        setupViewModel()
        // The extra is written by createIntent under the same key; a launch without it throws here
        // and the screen is never created.
        viewModel.audioTrainingData = intent.getParcelableExtra("AUDIO_TRAINING_DATA")
            ?: throw IllegalArgumentException("no card offer available")
        // Must follow the assignment above, because setupPlayer reads secondsVariant from
        // audioTrainingData.
        setupPlayer()
        // Runs last, so the player and every observer exist before the view model starts emitting.
        viewModel.init()
    }

    override fun onPause() {
        super.onPause()
        // Playback stops whenever the screen leaves the foreground; onResume only resets the scale
        // and does not resume audio.
        playerManager.pause()
    }

    override fun onResume() {
        super.onResume()
        playerManager.resetScale()
    }

    override fun onDestroy() {
        super.onDestroy()
        playerManager.release()
    }

    private fun setupPlayer() {
        val secondsDuration = viewModel.audioTrainingData.secondsVariant

        val root = findViewById<ConstraintLayout>(R.id.container)
        val playPauseButtonImage = findViewById<ImageView>(R.id.play_pause)
        val audioPlayedTime = findViewById<TextView>(R.id.playback_time_start)
        val audioTotalDuration = findViewById<TextView>(R.id.playback_time_end)
        val progressBars = findViewById<ProgressBarsView>(R.id.progress_bar)
        val bg1Imageview = findViewById<ImageView>(R.id.outer_circle)
        val bg2Imageview = findViewById<ImageView>(R.id.middle_circle)
        val bg3Imageview = findViewById<ImageView>(R.id.inner_circle)
        val particleFadeoutView = findViewById<FrameLayout>(R.id.particle_fadeout_view)

        // The three lambdas are the player's only route back to the view model.
        playerManager = PlayerManager(
            context = this,
            secondsDuration = secondsDuration,
            root = root,
            playPauseButton = playPauseButtonImage,
            audioPlayedTime = audioPlayedTime,
            audioTotalDuration = audioTotalDuration,
            progressBars = progressBars,
            bg1Imageview = bg1Imageview,
            bg2Imageview = bg2Imageview,
            bg3Imageview = bg3Imageview,
            particleFadeoutView = particleFadeoutView,
            onPauseToggle = { viewModel.onPauseStateChanged(it) },
            onPlaybackDone = { viewModel.onPlaybackDone() },
            onStateChanged = { viewModel.finishTraining() }
        )
    }

    private fun setupViewModel() {
        // The creator lambda passes the injected use cases, which are set by injection before this
        // runs in onCreate.
        viewModel = getViewModel(AudioTrainingViewModel::class.java, ViewModelFactory {
            AudioTrainingViewModel(
                audioDownloadUseCaseImpl,
                Events,
                trainingTrackingUseCase
            )
        })

        viewModel.playerState.observe(this) { playerManager.onStateChanged(it) }
        viewModel.audioUri.observe(this, ::loadAudioSource)
        viewModel.downloadErrorEvent.observe(this) { showDownloadError() }
        viewModel.notReadyEvent.observe(this) { showCancelDialog() }
        viewModel.trainingStartedEvent.observe(this) { finishAfterTransition() }
        // When cardOffer is null, the screen closes with RESULT_OK; otherwise the feedback screen
        // opens with the offer.
        viewModel.trainingFinishedEvent.observe(this) { if (it.cardOffer == null) finishWithResult() else openFeedback(it) }
        viewModel.progressEvent.observe(this) { finishWithResult() }
        viewModel.delayedEvent.observe(this) { runDeviceBenchmark() }
        viewModel.titleEvent.observe(this, ::setToolbarTitle)
    }

    private fun loadAudioSource(uri: Uri) {
        playerManager.prepare(Utils.buildMediaSource(this, uri))
        // Benchmark scheduling is re-checked each time a new audio URI arrives and is prepared.
        runBenchmark()
    }

    private fun setToolbarTitle(title: String) {
        // The toolbar is set as the support action bar again for every title event, with the close
        // icon.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        configureActionBar(R.drawable.generic_close, title)
    }

    private fun openFeedback(data: AudioTrainingData) {
        startActivity(
            TrainingFeedbackActivity.createIntent(
                context = this,
                audioCompleteParameter = AudioCompleteParameter(data.cardOffer!!, data.secondsVariant)
            )
        )
        // The result is set before the finish call, so the caller receives RESULT_OK even though
        // the feedback screen is now in front.
        setResult(Activity.RESULT_OK)
        finishAfterTransition()
    }

    private fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finishAfterTransition()
    }

    private fun showCancelDialog() {
        PromptDialogFragment().apply {
            setTitle(this@AudioTrainingActivity.getString(R.string.exercise__alert__title__are_you_sure_to_cancel_exercise))
            setMessage(this@AudioTrainingActivity.getString(R.string.exercise__alert__message__are_you_sure_to_cancel_exercise))

            // "No, continue" only closes the dialog, and the session stays as it was.
            setSecondaryButton(this@AudioTrainingActivity.getString(R.string.generic__action__no_continue), R.color.generic_button_text_color) { _, _ ->
                dismiss()
            }

            setPrimaryButton(this@AudioTrainingActivity.getString(R.string.generic__action__yes), R.color.kaiaRedHighlight) { _, _ ->
                dismiss()
                // startTraining is expected to emit trainingStartedEvent, whose observer closes
                // the screen.
                viewModel.startTraining()
            }
            addToManager(supportFragmentManager)
        }
    }

    private fun showDownloadError() {
        ErrorDialog().apply {
            errorType = ErrorDialog.Companion.ErrorType.GENERAL_PROBLEM
            // Because the dialog cannot be cancelled, its OK action is the only way to dismiss it,
            // and that closes the screen.
            setCancelable(false)
            onOkAction = { finishAfterTransition() }
            showDialog(supportFragmentManager)
        }
    }

    private fun runBenchmark() {
        // When the A/B switch is off, nothing is scheduled and a line is printed to stdout.
        if (!gdprABTestingUseCase.isEnabled()) {
            println("kcc benchmark is disabled")
            return
        }
        // The view model later emits delayedEvent, which reaches runDeviceBenchmark.
        viewModel.scheduleDelayedEvent()
    }

    private fun runDeviceBenchmark() {
        // The service is told whether this is a production release.
        DeviceBenchmarkService.start(this, environmentRepository.isProdRelease)
    }

    // Falls back to the no-argument constructor when no creator is given.
    private class ViewModelFactory(private val creator: (() -> ViewModel?)?) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked because the factory ignores modelClass and always yields whatever
         * the creator returns.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            (creator?.invoke() ?: AudioTrainingViewModel::class.java.newInstance()) as T
    }

    companion object {
        fun createIntent(context: Context, audioTrainingData: AudioTrainingData): Intent =
            Intent(context, AudioTrainingActivity::class.java).apply {
                // This key must match the one read in onCreate.
                putExtra("AUDIO_TRAINING_DATA", audioTrainingData)
            }
    }
}

/*
 * Runs a physical-training session screen. A view model, built and observed in setUpViewModel,
 * emits screen states and one-off events through LiveData, and the activity responds by binding
 * buttons, dialogs, progress dots and overlays. It also drives three ExoPlayer instances: the
 * instruction video, the body loop video and the shared audio player. Player listeners report back
 * by invoking the onAudioEnd and instructionCompletion callbacks or by calling the view model.
 * Exercises run in ExerciseActivity under request code 0, and its result is routed back into the
 * view model; at the end the session either returns bookmarks to the caller or opens
 * CompletedPhysTrainingActivity.
 */
package com.dorbeno.app.view.trainings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.MenuItem
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.dorbeno.app.R
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.model.CompleteDayOne
import com.dorbeno.app.model.PhysStepOffer
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.usecase.VideoDownloadUseCase
import com.dorbeno.app.usecase.phystrainning.StateControllerUseCase
import com.dorbeno.app.utils.ErrorReporter
import com.dorbeno.app.utils.UriGenerator
import com.dorbeno.app.utils.Utils
import com.dorbeno.app.utils.isTrue
import com.dorbeno.app.utils.seekNearEnd
import com.dorbeno.app.utils.toUri
import com.dorbeno.app.view.dialogs.CancelConfirmDialog
import com.dorbeno.app.view.dialogs.EndSessionDialog
import com.dorbeno.app.view.dialogs.ErrorDialog
import com.dorbeno.app.view.dialogs.InstructionFailedDialog
import com.dorbeno.app.view.dialogs.SkipReasonDialog
import com.dorbeno.app.view.dialogs.VideoDialog
import com.dorbeno.app.view.general.ActionButtonView
import com.dorbeno.app.view.trainings.physTrainingStates.PhysTrainingOverlay
import com.dorbeno.app.view.trainings.physTrainingStates.StateExerciseExecuting
import com.dorbeno.app.view.trainings.physTrainingStates.ExerciseActiveState
import com.dorbeno.kcc.view.ExerciseActivity
import app.training.control.PhysTrainingController
import java.io.Serializable
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_phys_training.*

class PhysTrainingActivity : InjectablePhysTrainingActivity(),
    CancelConfirmDialog.CancelButtonListener,
    InstructionFailedDialog.SecondaryButtonListener {

    companion object {
        /**
         * The extra key must match the one setUpViewModel reads with getParcelableExtra. If no
         * data is found under it, the activity shows the general error dialog and finishes.
         */
        fun newIntent(context: Context, physTrainingData: PhysTrainingData) =
            Intent(context, PhysTrainingActivity::class.java).apply {
                putExtra("PHYS_TRAINING_DATA", physTrainingData)
            }

        // The name the card screens start the training by.
        fun createIntent(context: Context, physTrainingData: PhysTrainingData) = newIntent(context, physTrainingData)
    }

    // This field and the next are read inside the view model factory lambda, so injection must
    // already have happened when setUpViewModel runs; otherwise the lateinit access throws.
    @Inject
    lateinit var videoDownloadUseCase: VideoDownloadUseCase

    @Inject
    lateinit var trainingTrackingUseCase: TrainingTrackingUseCase

    // Assigned in setUpViewModel, which onCreate calls before anything else touches the model.
    private lateinit var viewModel: PhysTrainingViewModel

    // A single player serves every audio clip: playAudio swaps its media source each time, and
    // releasePlayers releases it in onDestroy.
    private lateinit var audioPlayer: ExoPlayer

    // Rebuilt on every applyScreenState and null before the first one. Callers that need it log or
    // report an error instead of failing when it is missing.
    private var overlayController: PhysTrainingOverlay? = null

    // Called by the audio player listener when a clip reaches STATE_ENDED while playWhenReady is
    // true. Because the field is read at event time, the most recently set callback wins; it is
    // set by playAudio and setAudioCompletion and cleared by clearAudioCompletion.
    var onAudioEnd: (() -> Unit)? = null
        private set

    // Invoked by InstructionVideoListener when the instruction video ends. playInstructionVideo
    // arms it with pausePlayback, and clearInstructionCompletion disarms it.
    var instructionCompletion: (() -> Unit)? = null
        private set

    // Created without a looper argument, so it binds to the looper of the thread that constructs
    // the activity. Delayed audio starts are posted here.
    private val handler = Handler()

    private val analyticsKey = "phys_exercises"

    private val physFlowScreen = ScreenName.PhysFlow

    // Captured when the activity instance is constructed, not when the session starts playing.
    // openCompletedScreen subtracts it to get TOOK_SECONDS.
    private val startTimeMillis = System.currentTimeMillis()

    override val screenName: ScreenName
        get() = physFlowScreen

    override val trackingName: String
        get() = analyticsKey

    // Order matters here: the model is created, then every observer is attached, and only then is
    // the intent data handed over. The missing-data path shows its dialog before setContentView
    // has run.
    private fun setUpViewModel() {
        viewModel = getViewModel(PhysTrainingViewModel::class.java,
            ViewModelFactory {
                // The controller receives this activity directly, so it holds a reference to the
                // activity instance that first created the model.
                PhysTrainingViewModel(
                    PhysTrainingController(this),
                    videoDownloadUseCase,
                    trainingTrackingUseCase,
                )
            })

        // Each LiveData is observed with the activity as lifecycle owner, so handlers run only
        // while the activity is at least started and stop after it is destroyed. Several events
        // map to handlers whose names differ from the event; the mapping is the contract.
        with(viewModel) {
            uiManagerEvent.observe(this@PhysTrainingActivity, ::applyScreenState)
            stepStarted.observe(this@PhysTrainingActivity, ::updateExerciseInfo)
            nextStepOffer.observe(this@PhysTrainingActivity, ::playInstructionVideo)
            videoReady.observe(this@PhysTrainingActivity, ::setUpInstructionVideo)
            pauseEvent.observe(this@PhysTrainingActivity) { clearInstructionCompletion() }
            exitEvent.observe(this@PhysTrainingActivity) { resetInstructionVideo() }
            resumeEvent.observe(this@PhysTrainingActivity) { pauseInstructionVideo() }
            loadingState.observe(this@PhysTrainingActivity, ::releaseVideoPlayers)
            bodyLoopReady.observe(this@PhysTrainingActivity, ::playLoopVideo)
            stepProgress.observe(this@PhysTrainingActivity, ::downloadLoopIfMissing)
            progressEvent.observe(this@PhysTrainingActivity, ::updateRightProgress)
            mutedState.observe(this@PhysTrainingActivity, ::update)
            controlsState.observe(this@PhysTrainingActivity, ::updateBookmarkButton)
            replayEvent.observe(this@PhysTrainingActivity) { hideOverlay() }
            skipEvent.observe(this@PhysTrainingActivity) { hideOverlayState() }
            fullscreenState.observe(this@PhysTrainingActivity, ::showOverlay)
            toastEvent.observe(this@PhysTrainingActivity, this@PhysTrainingActivity::showToast)
            finishedEvent.observe(this@PhysTrainingActivity, ::openCompletedScreen)
            completionEvent.observe(this@PhysTrainingActivity) { finish() }
            busyState.observe(this@PhysTrainingActivity, ::setLoopPlaying)
            positionEvent.observe(this@PhysTrainingActivity, this@PhysTrainingActivity::seekTo)
            rewindEvent.observe(this@PhysTrainingActivity) { resetLoopVideo() }
            forwardEvent.observe(this@PhysTrainingActivity) { createThumbnail() }
            retryEvent.observe(this@PhysTrainingActivity) { hideControllerOnTouch() }
            nextEvent.observe(this@PhysTrainingActivity) { resumeLoopIfIdle() }
            subTitleEvent.observe(this@PhysTrainingActivity, ::updateSequenceInfo)
            audioStartEvent.observe(this@PhysTrainingActivity, ::playAudio)
            audioPlayingEvent.observe(this@PhysTrainingActivity, ::setAudioPlaying)
            audioFinishedEvent.observe(this@PhysTrainingActivity) { resetAudio() }
            stopEvent.observe(this@PhysTrainingActivity) { disableControllerTimeout() }
            audioRetryEvent.observe(this@PhysTrainingActivity, ::seekAudio)
            tickEvent.observe(this@PhysTrainingActivity) { clearAudioCompletion() }
            replayStartEvent.observe(this@PhysTrainingActivity) { resumeAudio() }
            audioQueuedEvent.observe(this@PhysTrainingActivity, ::setAudioCompletion)
            progressPairEvent.observe(this@PhysTrainingActivity) { startExercise(it.first, it.second) }
        }

        val physTrainingData = intent.getParcelableExtra<PhysTrainingData>("PHYS_TRAINING_DATA")
        if (physTrainingData == null) {
            // The view model is told first, then the exception is reported, then a non-cancelable
            // dialog is shown whose OK action finishes the activity. The return skips
            // setPhysTrainingData, so the model never receives data.
            viewModel.onTrainingDataMissing()
            ErrorReporter.reportException(IllegalStateException("no card offer available"))
            ErrorDialog().apply {
                setErrorType(ErrorDialog.Companion.ErrorType.GENERAL_PROBLEM)
                isCancelable = false
                onOkAction = {
                    this@PhysTrainingActivity.finish()
                }
            }.showDialog(supportFragmentManager)
            return
        } else {
            viewModel.setPhysTrainingData(physTrainingData)
        }
    }

    // Rebuilds the whole screen from one state. It clears the old overlay and toast, shows only
    // the listed views, binds all seven buttons, redraws the dots, opens any configured dialogs,
    // installs a new overlay controller and finally re-fits the progress bar between the buttons.
    private fun applyScreenState(err: EduScreenState) {
        overlayController?.hideAll()
        toastView.reset()

        showViews(err.viewIds)

        // The config fields do not map in numeric order: cancel_button takes buttonTwo and
        // left_action_button takes buttonOne. A null config hides that button.
        cancel_button.bindActionButton(err.buttonTwo)
        left_action_button.bindActionButton(err.buttonOne)
        second_left_action_button.bindActionButton(err.buttonThree)
        third_left_action_button.bindActionButton(err.buttonFour)
        right_action_button.bindActionButton(err.buttonFive)
        second_right_action_button.bindActionButton(err.buttonSix)
        third_right_action_button.bindActionButton(err.buttonSeven)

        showProgressDots(err.padding)

        // Each non-null config opens its own dialog, so a single state can open several at once.
        err.skipDialog?.let { showErrorDialog(it) }
        err.dismissConfig?.let { showRoundsDialog(it) }
        err.altDismissConfig?.let { showEndSessionDialog(it) }
        err.tryAgainConfig?.let { showFeedbackDialog(it) }

        overlayTouchArea.setOnClickListener(err.clickListener)

        // The previous controller was hidden at the top of this method before being replaced.
        overlayController = createOverlayController(err.flagsConfig)
        toastView.setShowMessageCallback(err.toggleCallback?.onToggle)

        // Must follow the button binding, because it measures which buttons are visible and how
        // wide they are.
        postLayoutAdjust()
    }

    // Only cancel_button gets a fallback: it moves the model to CANCELING. Any other button
    // without a click listener in its config ends up with a null listener.
    private fun defaultCancelListener(view: ActionButtonView): View.OnClickListener? {
        return view.takeIf { it == cancel_button }?.run {
            View.OnClickListener { this@PhysTrainingActivity.viewModel.applyState(StateControllerUseCase.State.CANCELING) }
        }
    }

    // padding.top is the number of dots and padding.start is the current dot. Dots before start
    // show as completed. The current dot is normally drawn with progress (end + 1) of bottom, but
    // when isLastRoundStep holds it shows as completed instead. For example, top=4, start=1,
    // end=2, bottom=5 gives dot 1 completed, dot 2 at progress 3 of 5, and dots 3 and 4 plain.
    private fun showProgressDots(padding: EduScreenState.Padding?) {
        dotsContainer.removeAllViews()
        // The container is cleared before this check, so a null padding leaves no dots at all.
        if (padding == null) return
        for (i in 0 until padding.top) {
            val childView = ActionButtonView(this)
            childView.setTransparentProgress()
            childView.setSizeType(ActionButtonView.SizeType.SMALL)
            if (i < padding.start || isLastRoundStep(
                    i,
                    padding.start,
                    padding.end,
                    padding.bottom
                )
            ) {
                childView.setCompletedText((i + 1).toString(), true)
            } else {
                if (i == padding.start) {
                    childView.setProgressValue(
                        padding.end + 1,
                        padding.bottom
                    )
                }

                childView.setMainText((i + 1).toString())
            }
            dotsContainer.addView(childView)
            (childView.layoutParams as LinearLayout.LayoutParams).gravity = Gravity.BOTTOM
        }
        dotsContainer.requestLayout()
    }

    // True only for the current dot when end is one short of bottom. For example, end=4 and
    // bottom=5 marks it completed.
    private fun isLastRoundStep(i: Int, start: Int, end: Int, bottom: Int) =
        i == start && end == bottom - 1

    // Works in two passes. Listed children become visible at once, and listed PlayerViews also get
    // their surface shown and seekNearEnd applied. Unlisted non-player views become GONE right
    // away. Unlisted PlayerViews are left alone until the posted pass, which makes them INVISIBLE
    // rather than GONE, so they keep their place in the layout.
    private fun showViews(viewIds: Array<Int>) {
        container.run {
            (0 until childCount).forEach { i ->
                getChildAt(i).run {
                    when {
                        id in viewIds -> {
                            visibility = View.VISIBLE
                            if (this is PlayerView) {
                                videoSurfaceView?.visibility = View.VISIBLE
                                player?.seekNearEnd()
                            }
                        }
                        this !is PlayerView -> visibility = View.GONE
                    }
                }
            }
        }
        container.post {
            container.run {
                (0 until childCount).forEach { i ->
                    val childView = getChildAt(i)
                    if (childView is PlayerView) {
                        if (!viewIds.contains(childView.id)) {
                            childView.visibility = View.INVISIBLE
                            childView.videoSurfaceView?.visibility = View.INVISIBLE
                        }
                    }
                }
            }
        }
    }

    private fun showToast(message: ToastMessage) {
        toastView.showToast(message)
    }

    // Both dialog callbacks, this one and onCancel, end the training the same way.
    override fun onSecondaryButtonClicked() {
        viewModel.completeTraining()
    }

    override fun onCancel() {
        viewModel.completeTraining()
    }

    // Requires the loop PlayerView to render through a TextureView, or the cast throws.
    // TextureView.bitmap returns null when the surface is not available, which leaves the
    // thumbnail empty.
    private fun createThumbnail() {
        thumbnail.setImageBitmap((loopVideo.videoSurfaceView as TextureView).bitmap)
    }

    private fun pauseInstructionVideo() {
        instruction_video.player?.setPlayWhenReady(false)
        // A non-positive timeout keeps the controller shown until the user hides it, so the paused
        // video stays with its controls visible.
        instruction_video.setControllerShowTimeoutMs(0)
        instruction_video.showController()
    }

    private fun clearInstructionCompletion() {
        // The callback is cleared before pausing, so a later end of the video no longer triggers
        // pausePlayback.
        instructionCompletion = null
        instruction_video.player?.setPlayWhenReady(false)
    }

    private fun disableControllerTimeout() {
        // Together with disabling hide-on-touch, this keeps the instruction controller permanently
        // visible.
        instruction_video.setControllerShowTimeoutMs(-1)
        instruction_video.setControllerHideOnTouch(false)
    }

    private fun hideControllerOnTouch() {
        loopVideo.setControllerHideOnTouch(true)
    }

    private fun resumeLoopIfIdle() {
        // An ended loop player is left alone, so a finished non-looping (holding) video is not
        // restarted.
        if (loopVideo.player?.playbackState != Player.STATE_ENDED) {
            loopVideo.player?.setPlayWhenReady(true)
        }
    }

    private fun setAudioPlaying(play: Boolean) = audioPlayer.setPlayWhenReady(play)

    private fun seekTo(currentPosition: Long) {
        loopVideo.player?.seekTo(currentPosition)
    }

    private fun setAudioCompletion(audioData: UriPlaybackItem) {
        // Only swaps the end callback; the current playback is not touched.
        onAudioEnd = audioData.onEnd
    }

    // Values are formatted as given, unlike updateExerciseInfo, which adds one to its zero-based
    // indices.
    private fun updateSequenceInfo(data: ProgressData2) {
        roundsText.text = getString(
            R.string.exercise__label__exercise_and_round_sequence_info_format,
            data.exerciseIndex,
            data.exerciseCount,
            data.roundIndex,
            data.roundCount
        )
    }

    private fun seekAudio(position: Long) {
        audioPlayer.seekTo(position)
    }

    private fun playAudio(audioData: UriPlaybackItem) {
        // The audio player is rewound and paused first, so the old clip cannot fire onAudioEnd
        // during the swap.
        resetAudio()
        viewModel.setAudioUri(audioData.uri)
        audioPlayer.run {
            setMediaSource(Utils.buildMediaSource(this@PhysTrainingActivity, audioData.uri))
            prepare()
            onAudioEnd = audioData.onEnd
            // postDelayed returns a Boolean, so let never yields null and the elvis branch runs
            // only when position is null. In other words, a non-null position is used as a delay
            // in milliseconds and an absent one starts playback at once.
            audioData.position?.let {
                // the view model starts the audio itself once the delay has passed
                handler.postDelayed(
                    { viewModel.startDelayedAudio(audioData) },
                    it
                )
            } ?: setPlayWhenReady(true)
        }
    }

    private fun resetAudio() {
        audioPlayer.run {
            seekTo(0)
            setPlayWhenReady(false)
        }
    }

    private fun resumeAudio() {
        // A position of exactly 0 means the clip was reset or never started, so the resume event
        // leaves it paused. After resetAudio, for example, it stays silent.
        if (audioPlayer.currentPosition != 0L) audioPlayer.run { setPlayWhenReady(true) }
    }

    private fun clearAudioCompletion() {
        onAudioEnd = null
    }

    private fun setLoopPlaying(play: Boolean) {
        loopVideo.player?.setPlayWhenReady(play)
    }

    // A true flag shows the play icon with a "resume" label, and a false flag shows pause.
    private fun update(isMuted: Boolean) {
        second_right_action_button.run {
            setIconResource(if (isMuted) R.drawable.phys_exercise_play else R.drawable.phys_exercise_pause)
            setMainTextResource(if (isMuted) R.string.generic__action__resume else R.string.generic__action__pause)
        }
    }

    // Produces one of two exits: a result for the caller when there is no card offer, or the
    // completion screen otherwise. Either way this activity finishes.
    private fun openCompletedScreen(data: CompletionResult) {
        // Day One has no card offer: its bookmarked exercises go back to the primer screen.
        if (data.cardOffer == null) {
            // Keeps only flagged bookmarks. For example, [A bookmarked, B not] returns the id list
            // [A].
            val bookmarked = data.finishData.bookmarks.filter { it.isBookmarked }.map { it.physExerciseId }
            setResult(RESULT_OK, Intent().putExtra("COMPLETE_DAY_ONE", CompleteDayOne(bookmarked.toMutableList())))
            return finish()
        }
        Intent(this, CompletedPhysTrainingActivity::class.java).run {
            putExtra("CARD_OFFER", data.cardOffer)
            putExtra("ROUNDS", data.finishData.position)
            putExtra(
                "STEP_COMPLETIONS",
                data.finishData.stepCompletions as Serializable
            )
            // Elapsed wall-clock time since the activity was constructed, converted to seconds and
            // narrowed to Int.
            putExtra(
                "TOOK_SECONDS",
                Utils.millisToSeconds(System.currentTimeMillis() - startTimeMillis)
                    .toInt()
            )
            putExtra(
                "BOOKMARK_ARRAY",
                data.finishData.bookmarks as Serializable
            )
            // Only round-0 offers are included, sorted by seq. For example, seqs 3, 1, 2 become 1,
            // 2, 3.
            putExtra(
                "EXERCISE_LIST", ExerciseList(
                    viewModel.physTrainingData.physStepOffers.filter { it.round == 0 }
                        .sortedWith(TrainingOrderComparator()).toTypedArray()
                )
            )
            startActivity(this)
        }
        // The result is set after starting the next screen, and this activity then finishes.
        setResult(RESULT_OK)
        finish()
    }

    private fun updateBookmarkButton(state: BookmarkState) {
        third_right_action_button.run {
            setIconResource(if (state.isBookmarked) R.drawable.phys_exercise_bookmark_selected else R.drawable.phys_exercise_bookmark)
            setMainTextResource(if (state.isLastExercise) R.string.exercise__body__action__favorite_last_exercise else R.string.exercise__body__action__favorite)
        }

    }

    // Downloads the loop only when no loop player exists. A player that is still present
    // suppresses the request.
    private fun downloadLoopIfMissing(progress: StepTimestamp) {
        with(progress) {
            if (loopVideo.player == null) {
                viewModel.downloadLoop(
                    step,
                    true,
                    timestamp
                )
            }
        }
    }

    // The loop player is always released, the instruction player only when asked. Nulling the
    // fields matters because downloadLoopIfMissing and playInstructionVideo treat a null player as
    // "download again".
    private fun releaseVideoPlayers(releaseInstruction: Boolean) {
        if (releaseInstruction) {
            instruction_video.player?.release()
            instruction_video.player = null
        }
        loopVideo.player?.release()
        loopVideo.player = null
    }

    private fun updateRightProgress(progress: ProgressData) {
        right_action_button.updateProgress(progress.progress, progress.total, progress.animate)
    }

    // When no overlay controller exists yet, the request is only logged and dropped.
    private fun showOverlay(showFullscreen: Boolean) {
        overlayController?.run {
            when (showFullscreen) {
                true -> showOverlay()
                false -> hideOverlay()
            }
        } ?: ErrorReporter.logMessage(
            "Overlay Controller was not set up correctly"
        )
    }

    // setUpViewModel runs before setContentView. Its observers touch views only when LiveData
    // delivers, which happens after the activity has started.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpViewModel()
        setContentView(R.layout.activity_phys_training)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        applyStatusBar()

        audioPlayer = Utils.createPlayer(this).apply {
            addListener(object : VideoDialog.EmptyPlayerListener() {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    super.onPlayerStateChanged(playWhenReady, playbackState)
                    // Fires only for an end reached while playback was requested, so a paused
                    // player sitting in STATE_ENDED does not call it again.
                    if (playWhenReady && playbackState == Player.STATE_ENDED) {
                        onAudioEnd?.invoke()
                    }
                }
            })
        }

        // Called last, once views and the audio player exist.
        viewModel.init()
    }

    override fun onResume() {
        super.onResume()
        viewModel.previousStep()
    }

    override fun onPause() {
        super.onPause()
        viewModel.skipStep2()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Reapplied every time the window regains focus, for example after a dialog closes, so
            // the bars stay hidden in sticky immersive mode.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN
        }
    }

    // left and right are zero-based and get one added; top and bottom are used as given. For
    // example, left=0, top=5, right=1, bottom=3 formats the values 1, 5, 2, 3.
    private fun updateExerciseInfo(
        stepData: StepBounds
    ) {
        (getString(
            R.string.exercise__label__exercise_and_round_sequence_info_format,
            stepData.left + 1,
            stepData.top,
            stepData.right + 1,
            stepData.bottom
        )).let { roundsText.text = it }
        exerciseText.text = stepData.step.physExercise.text
        // Loads the exercise image through Glide, which ties the request to this activity's
        // lifecycle, from the body image folder named by the exercise's media file.
        Glide.with(this)
            .load(
                UriGenerator.createMediaUri(
                    UriGenerator.MediaType.IMAGE,
                    UriGenerator.MediaFolder.BODY,
                    stepData.step.physExercise.mediaFile.toString()
                )
            )
            .into(exerciseImage)
    }

    private fun showErrorDialog(
        config: EduScreenState.SkipDialogConfig
    ) {
        // All dialogs on this screen share the activity class name as their fragment tag.
        SkipReasonDialog().apply {
            setSkipDialog(config)
            show(supportFragmentManager, PhysTrainingActivity::class.java.name)
        }
    }

    private fun showRoundsDialog(
        config: EduScreenState.DismissConfig
    ) {
        // The dialog reports back through onCancel, which completes the training.
        CancelConfirmDialog().apply {
            setCancelDialogParams(config)
            setCancelButtonListener(this@PhysTrainingActivity)
            show(supportFragmentManager, PhysTrainingActivity::class.java.name)
        }
    }

    private fun showFeedbackDialog(config: EduScreenState.TryAgainConfig) {
        // The dialog reports back through onSecondaryButtonClicked, which completes the training.
        InstructionFailedDialog().apply {
            setSecondaryButtonListener(this@PhysTrainingActivity)
            setInstructionDialogParams(config)
            show(supportFragmentManager, PhysTrainingActivity::class.java.name)
        }
    }

    private fun showEndSessionDialog(
        config: EduScreenState.DismissConfig
    ) {
        // Without messageRes no dialog opens; handleError is called with the message instead.
        // Confirming calls resumePlayback, and cancelling runs the config's own dismiss listener.
        config.messageRes
            ?.let {
                with(EndSessionDialog.newInstance(it)) {
                    setCallbacks(
                        endSessionCallback = { viewModel.resumePlayback() },
                        cancelCallback = config.onDismissListener
                    )
                    show(supportFragmentManager, PhysTrainingActivity::class.java.name)
                }
            }
            ?: handleError(
                "EndSessionDialog cannot be opened without rounds value"
            )
    }

    // Creates a fresh player that is prepared but paused and attaches it to the view. Playback
    // starts only when playInstructionVideo runs.
    private fun setUpInstructionVideo(step: StepFileInfo) {
        Utils.createPlayer(this).run {
            setMediaSource(Utils.buildMediaSource(this@PhysTrainingActivity, step.file.toUri()))
            prepare()
            setPlayWhenReady(false)
            addListener(InstructionVideoListener(step, this@PhysTrainingActivity))
            instruction_video.player = this
        }
    }

    private fun playInstructionVideo(offer: PhysStepOffer) {
        // Without a player, a full video download is requested. Otherwise the end callback is
        // armed first, so finishing the video pauses the session, and then playback starts with
        // the controller shown.
        if (instruction_video.player == null)
            viewModel.downloadBody(offer, needShowVideo = true, isFullVideo = true)
        else {
            instructionCompletion = { viewModel.pausePlayback() }
            instruction_video.player?.setPlayWhenReady(true)
            instruction_video.showController()
        }
    }

    // The user id falls back to an empty string when no user is loaded. The origin joins card type
    // and offer id, for example "A-7-phys_exercise_flow". Request code 0 must match the check in
    // onActivityResult.
    private fun startExercise(offerId: Long, round: Int) {
        val currentPhysTrainingData = viewModel.physTrainingData
        // start the exercise:
        val intent = ExerciseActivity.buildIntent(
            this,
            offerId,
            round,
            "com.dorbeno.app",
            GlobalContext.userLiveData.value?.id?.toString() ?: "",
            origin = "${currentPhysTrainingData.cardType}-${currentPhysTrainingData.offerId}-phys_exercise_flow"
        )
        startActivityForResult(intent, 0)
    }

    private fun playLoopVideo(file: StepFileInfo) {
        Utils.createPlayer(this).run {
            // Holding exercises play their source once. All others are wrapped in
            // LoopingMediaSource, which repeats without end.
            setMediaSource(Utils.buildMediaSource(this@PhysTrainingActivity, file.file.toUri())
                .let { decoratedUri ->
                    when {
                        file.step.physExercise.isHolding -> decoratedUri
                        else -> LoopingMediaSource(decoratedUri)
                    }
                })
            prepare()
            setPlayWhenReady(false)
            addListener(LoopVideoListener(file, this@PhysTrainingActivity, this))
            loopVideo.player = this
            // An offset of 0 skips both seeks. Any other offset seeks there and then applies
            // seekNearEnd.
            if (file.startOffset != 0L) {
                with(loopVideo) {
                    player?.seekTo(file.startOffset)
                    player?.seekNearEnd()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 0 is handled. OK reports the exercise finished. CANCELED passes
        // KTA_DURATION, which becomes 0 when the extra or the intent is absent. Result 1337 calls
        // handleError, and any other code is ignored.
        when (requestCode) {
            0 -> when (resultCode) {
                RESULT_OK -> viewModel.onExerciseFinished()
                RESULT_CANCELED -> viewModel.applyPlaybackSpeed(data?.getIntExtra("KTA_DURATION", 0) ?: 0)
                1337 -> handleError()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayers()
    }

    // The audio URI is cleared on the view model before the audio player is released.
    private fun releasePlayers() {
        loopVideo.player?.release()
        instruction_video.player?.release()
        viewModel.setAudioUri(null)
        audioPlayer.release()
    }

    // The toolbar home button does not finish the activity; like back, it moves the model to
    // CANCELING.
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            viewModel.applyState(StateControllerUseCase.State.CANCELING)
            true
        } else super.onOptionsItemSelected(item)

    // super is not called, so back never closes the screen directly; closing is left to the cancel
    // flow.
    override fun onBackPressed() {
        viewModel.applyState(StateControllerUseCase.State.CANCELING)
    }

    // Each flag is read through isTrue, and the click listener is null when there is no config.
    private fun createOverlayController(config: EduScreenState.FlagsConfig?): PhysTrainingOverlay {
        return PhysTrainingOverlay(
            rootView = this,
            showFeedbackIcon = config?.flagOne.isTrue,
            showCenterLayout = config?.flagTwo.isTrue,
            showTrackerIcon = config?.flagThree.isTrue
        ).apply {
            setClickListener(config?.clickListener)
        }
    }

    // Calls showHintsTemporarily on the controller, and reports an exception rather than failing
    // when no controller exists.
    private fun hideOverlay() {
        overlayController?.showHintsTemporarily()
            ?: ErrorReporter.reportException(
                IllegalStateException(
                    "Overlay Controller was not set up correctly"
                )
            )
    }

    // Calls toggleHints on the controller, with the same error report when it is missing.
    private fun hideOverlayState() {
        overlayController?.toggleHints()
            ?: ErrorReporter.reportException(
                IllegalStateException(
                    "Overlay Controller was not set up correctly"
                )
            )
    }

    private fun resetInstructionVideo() {
        instruction_video.player?.seekTo(0)
    }

    private fun resetLoopVideo() {
        // Rewinds the loop and pauses it, so it does not start playing from the beginning on its
        // own.
        loopVideo.player?.seekTo(0)
        loopVideo.player?.setPlayWhenReady(false)
    }

    // Sets the time bar's side margins to the space the visible buttons take on each side. For
    // example, two visible left buttons 120 px wide with 16 px margins give leftMargin 272. The
    // work is posted because widths are 0 until a view has been laid out.
    private fun postLayoutAdjust() {
        instruction_video.post {
            val exoProgress = instruction_video
                .findViewById<PlayerControlView>(R.id.exo_controller)
                .findViewById<DefaultTimeBar>(R.id.exo_progress)
            var layoutParams = exoProgress.layoutParams as ConstraintLayout.LayoutParams

            // Calculate the total width of left-aligned buttons
            val leftButtons = listOf(
                left_action_button,
                second_left_action_button,
                third_left_action_button,
            )
            var totalMarginLeft = 0
            leftButtons.forEach { leftBtnView ->
                if (leftBtnView.visibility == View.VISIBLE) {
                    totalMarginLeft +=
                        (leftBtnView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
                    totalMarginLeft += leftBtnView.width
                }
            }
            layoutParams.leftMargin = totalMarginLeft

            // Calculate the total width of right-aligned buttons
            val rightButtons = listOf(
                right_action_button,
                second_right_action_button,
                third_right_action_button
            )
            var totalMarginRight = 0
            rightButtons.forEach { rightBtnView ->
                if (rightBtnView.visibility == View.VISIBLE) {
                    totalMarginRight +=
                        (rightBtnView.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
                    totalMarginRight += rightBtnView.width
                }
            }
            layoutParams.rightMargin = totalMarginRight

            exoProgress.layoutParams = layoutParams
        }
    }

    // The cast throws if the view is not an ActionButtonView. The click listener is set before the
    // null check, so a hidden cancel button still keeps its default listener. This method never
    // sets a button VISIBLE; showViews decides that.
    private fun View.bindActionButton(btnConfig: EduScreenState.ButtonConfig?) {
        this as ActionButtonView
        setOnClickListener(btnConfig?.clickListener ?: defaultCancelListener(this))

        if (btnConfig == null) {
            visibility = View.GONE
            return
        }

        btnConfig.run {
            // Only the first matching branch applies, in this order: textEnabled, iconRes,
            // iconEnabled, heightRes.
            when {
                textEnabled.isTrue -> setLoading(true)
                iconRes != null -> setImageProgressType(iconRes)
                iconEnabled.isTrue -> setSecondsProgress()
                heightRes != null -> setIconResource(heightRes)
            }
            sizeType?.let { setSizeType(it) }
            widthRes?.let { setLeftText(it, !isEnabled) }
            textRes?.let { setBottomText(it, !isEnabled) }
        }
    }

    // create uses the creator when it is present. A null creator falls back to reflection, which
    // requires a public no-argument constructor.
    private class ViewModelFactory(private val creator: (() -> PhysTrainingViewModel)?) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return creator?.invoke() as? T
                ?: PhysTrainingViewModel::class.java.newInstance() as T
        }
    }

    private class TrainingOrderComparator : Comparator<PhysStepOffer> {
        override fun compare(o1: PhysStepOffer?, o2: PhysStepOffer?): Int {
            // compareValues ranks a null seq, or a null offer, before any number.
            return compareValues(o1?.seq, o2?.seq)
        }
    }

    private class LoopVideoListener(
        private val file: StepFileInfo,
        private val activity: PhysTrainingActivity,
        private val parent: ExoPlayer
    ) : VideoDialog.EmptyPlayerListener() {
        /**
         * Reports the duration on every transition into STATE_READY, including those after seeks
         * or buffering.
         */
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            if (playbackState == Player.STATE_READY)
                activity.viewModel.setLoopDuration(parent.duration)
        }

        /**
         * Network failures, meaning an HttpDataSourceException cause, skip logging, but every
         * error still reaches handleVideoResult. The result counts as successful unless the
         * instruction video is playing while the state is neither StateExerciseExecuting nor
         * ExerciseActiveState.
         */
        override fun onPlayerError(error: PlaybackException) {
            val isNetworkError = error.cause is HttpDataSource.HttpDataSourceException

            with(activity) {
                if (!isNetworkError) {
                    ErrorReporter.logException(
                        "LoopVideoPlayerException. Uri:${file.file.toUri()}. State: ${viewModel.controllerState}",
                        error
                    )
                }
                val successfulDownload = instruction_video.player?.isPlaying != true
                        || viewModel.controllerState is StateExerciseExecuting
                        || viewModel.controllerState is ExerciseActiveState
                viewModel.handleVideoResult(successfulDownload, file)
            }
        }
    }

    private class InstructionVideoListener(
        private val file: StepFileInfo,
        private val activity: PhysTrainingActivity
    ) : VideoDialog.EmptyPlayerListener() {
        /**
         * STATE_READY calls markAudioLoaded, and an end reached while playing fires
         * instructionCompletion if it is armed.
         */
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            if (playbackState == Player.STATE_READY)
                activity.viewModel.markAudioLoaded()
            if (playWhenReady && playbackState == Player.STATE_ENDED)
                activity.instructionCompletion?.invoke()
        }

        /**
         * Logs only non-network failures, but onVideoReady is called for every error.
         */
        override fun onPlayerError(error: PlaybackException) {
            val isNetworkError = error.cause is HttpDataSource.HttpDataSourceException

            with(activity) {
                if (!isNetworkError) {
                    ErrorReporter.logException(
                        "instructionVideoPlayerException. Uri:${file.file.toUri()}. State: ${viewModel.controllerState}",
                        error
                    )
                }
                viewModel.onVideoReady(file)
            }
        }
    }
}

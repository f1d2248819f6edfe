/*
 * Runs one exercise screen: camera frames go to the exercise view model, the exercise video plays,
 * and the model's live data drives the skeleton overlay, counter, preview image and titles. Audio
 * callbacks set the pace: the intro audio's completion calls startExercise, which shows the
 * exercise views and sets the counter to the goal before counting starts. A correction event can
 * pause evaluation behind a chain of three clips. Completion, the close button and a camera error
 * each post a result to the activity-scoped finish view model, and the tracking model records
 * screen and segment events.
 */
package com.dorbeno.kcc.view.fragments

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import app.config.StartExerciseAudios
import app.texts.ExerciseScreenTexts

import com.google.android.exoplayer2.ui.PlayerView
import com.dorbeno.kcc.domain.model.tracking.ButtonLabel
import com.dorbeno.kcc.domain.model.tracking.Screen
import com.dorbeno.kcc.utils.AudioPlayer
import com.dorbeno.kcc.utils.LatencyMonitor
import com.dorbeno.kcc.utils.VideoPlayer
import com.dorbeno.kcc.view.CameraPreviewManager
import com.dorbeno.kcc.view.utils.CounterView
import com.dorbeno.kcc.view.utils.JointView
import com.dorbeno.kcc.viewmodel.ExerciseViewModel
import com.dorbeno.kcc.viewmodel.FinishKCCViewModel
import com.dorbeno.kcc.viewmodel.SharedExerciseViewModel
import com.dorbeno.kcc.viewmodel.TrackingViewModel
import com.dorbeno.shared.kcc.domain.model.audio.AudioType
import com.dorbeno.shared.kcc.domain.model.body.Body
import com.dorbeno.shared.kcc.domain.model.correction.CorrectionFeedbackType
import correction.CorrectionEvent

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

import com.dorbeno.app.R

@AndroidEntryPoint
class ExerciseFragment : HiltExerciseFragment() {

  /**
   * Read once in observeLiveData for the "dev_fps" flag that turns on the frame-rate label.
   */
  @Inject
  lateinit var devSharedPrefs: SharedPreferences

  @Inject
  lateinit var audioPlayer: AudioPlayer

  private val exerciseViewModel: ExerciseViewModel by viewModels()
  /**
   * These three are scoped to the activity, so they outlive this fragment and are the same
   * instances other fragments of that activity get.
   */
  private val sharedExerciseViewModel: SharedExerciseViewModel by activityViewModels()
  private val finishKccViewModel: FinishKCCViewModel by activityViewModels()
  private val trackingViewModel: TrackingViewModel by activityViewModels()
  private var countDownTimer: CountDownTimer? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.fragment_exercise, container, false)
  }

  override fun onDestroy() {
    super.onDestroy()
    countDownTimer?.cancel()
  }

  override fun onDestroyView() {
    // Exit is tracked each time the view is destroyed, configuration changes included.
    trackingViewModel.trackExitScreen(Screen.McFlowExerciseWorkout)
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Setup runs only on first creation; when the view is restored from saved state, no observers,
    // camera, player or click listeners are set up here.
    if (savedInstanceState == null) {
      initExercise(view)
      trackingViewModel.startSegment(getSegmentName())
      trackingViewModel.viewScreen(Screen.McFlowExerciseWorkout)

      // Bound to the view lifecycle, so the observer is dropped when the view is destroyed.
      sharedExerciseViewModel.exerciseTitleData.observe(viewLifecycleOwner) {
        requireView().findViewById<TextView>(R.id.exerciseTitle).text = it
      }
    }
  }

  private fun getCloseButtonLabel(): ButtonLabel = ButtonLabel.Close

  /**
   * The same name is passed to startSegment and endSegment, so start and end always pair up for
   * the current version.
   */
  private fun getSegmentName(): String {
    return if (exerciseViewModel.version.isHolding) "HoldingExerciseSegment"
    else "LoopedExerciseSegment"
  }

  /**
   * The cancel button records the tap and leaves with the remaining count; a tap anywhere on the
   * root view only toggles the cancel button.
   */
  private fun setupClickListeners(view: View) {
    requireView().findViewById<ImageView>(R.id.cancelButton).setOnClickListener {
      trackingViewModel.selectButton(
        Screen.McFlowExerciseWorkout,
        getCloseButtonLabel(),
        null
      )

      // The counter holds the repetitions or seconds still remaining, because it starts at the
      // total and counts down; that remaining count is posted. If no count has been emitted yet,
      // the whole goal remains.
      val remainingCount = exerciseViewModel.repetitionCount.value ?: exerciseViewModel.config.getGoal()
      finishKccViewModel.postCompletion(remainingCount)
    }

    view.setOnClickListener {
      requireView().findViewById<ImageView>(R.id.cancelButton).apply {
        // A VISIBLE button becomes GONE; GONE or INVISIBLE becomes VISIBLE.
        visibility = if (this.visibility == View.VISIBLE) View.GONE else View.VISIBLE
      }
    }
  }

  /**
   * Listeners and observers are set before the video and camera start, so the first frames and
   * values already have handlers.
   */
  private fun initExercise(view: View) {
    setupClickListeners(view)
    observeLiveData()
    initVideoPlayer()
    // No preview surface is passed. Frames go only to processImage, and a camera error ends the
    // flow with the error flag set.
    CameraPreviewManager.startCamera(
      context = requireContext(),
      view = null,
      lifecycleOwner = viewLifecycleOwner,
      imageCallback = exerciseViewModel::processImage,
      errorCallback = { finishKccViewModel.postCompletion(hasError = true) }
    )
  }

  private fun initVideoPlayer() {
    // Holding versions play the video once and others use playUrl; with no video or URL nothing
    // plays, but the player is still attached to the view.
    VideoPlayer(requireContext(), lifecycle).apply {
      exerciseViewModel.version.exerciseVideo
        ?.url
        ?.let { url ->
          if (exerciseViewModel.version.isHolding) playOnceFromRemote(url)
          else playUrl(url)
        }

      requireView().findViewById<PlayerView>(R.id.playerView).player = player
    }
  }

  private fun observeLiveData() {
    // init runs before any observer is added, so values it posts are delivered to the observers
    // below.
    exerciseViewModel.init()
    exerciseViewModel.skeletonBody.observe(viewLifecycleOwner, ::updateBody)
    exerciseViewModel.repetitionCount.observe(viewLifecycleOwner, ::updateCounter)
    exerciseViewModel.previewBitmap.observe(viewLifecycleOwner, ::showBitmap)
    exerciseViewModel.sessionFinished.observe(viewLifecycleOwner, ::onCompletedState)
    exerciseViewModel.screenTexts.observe(viewLifecycleOwner, ::updateTitles)
    exerciseViewModel.audioKey.observe(viewLifecycleOwner, ::playSegmentAudio)
    // Every reset signal plays the holding sound, whatever the version.
    exerciseViewModel.resetSignal.observe(viewLifecycleOwner) {
      playCountAudio()
    }
    exerciseViewModel.correctionResult.observe(viewLifecycleOwner, ::onCorrectionFeedback)
    exerciseViewModel.audioTexts.observe(viewLifecycleOwner, ::playIntroAudio)

    val isFpsEnabled = devSharedPrefs.getBoolean("dev_fps", false)
    if (isFpsEnabled) {
      // If the frame-rate entry is missing, the label shows 0.
      LatencyMonitor.observe(viewLifecycleOwner) { durations ->
        requireView().findViewById<TextView>(R.id.fpsText).text =
          LatencyMonitor.DurationFormat.FramesPerSecond.format(
            durations[LatencyMonitor.DurationFormat.FramesPerSecond] ?: 0L
          )
      }
    }
  }

  private fun onCompletedState(isCompleted: Boolean) {
    // False values are ignored.
    if (isCompleted) {
      trackingViewModel.completeMcSession()
      trackingViewModel.endSegment(getSegmentName())

      // Removing these observers first stops counter updates and segment audio from playing over
      // the closing sounds.
      exerciseViewModel.sessionFinished.removeObservers(viewLifecycleOwner)
      exerciseViewModel.repetitionCount.removeObservers(viewLifecycleOwner)
      exerciseViewModel.audioKey.removeObservers(viewLifecycleOwner)
      // Finished sound, then the well-done recording, then completion is posted with 0 remaining.
      audioPlayer.playAudioFromLocalFile(R.raw.sound_finished, AudioType.COUNT) {
        audioPlayer.playAudioFromRemote(
          exerciseViewModel.wellDoneAudio.recordingUrl,
          AudioType.INSTRUCTIONS
        ) {
          finishKccViewModel.postCompletion(0)
        }
      }
    }
  }

  private fun onCorrectionFeedback(event: CorrectionEvent) {
    // Any event that arrives while audio plays is dropped, so corrections never cut into intro,
    // count or earlier correction audio.
    if (audioPlayer.isPlaying()) return

    when (event.feedbackType) {
      CorrectionFeedbackType.PAUSE_AND_REPLAY -> {
        // Only runs when the event carries audio; evaluation stays paused from showGetReady until
        // the restart clip ends and showExerciseViews clears the flag.
        event.audio?.let { movementAudio ->
          showGetReady(title = event.title)
          audioPlayer.playAudioFromRemote(
            url = exerciseViewModel.pauseMovementAudio.recordingUrl,
            audioType = AudioType.CORRECTION,
            onCompleteListener = {
              audioPlayer.playAudioFromRemote(
                url = movementAudio.recordingUrl,
                audioType = AudioType.CORRECTION,
                onCompleteListener = {
                  audioPlayer.playAudioFromRemote(
                    url = exerciseViewModel.restartMovementAudio.recordingUrl,
                    audioType = AudioType.CORRECTION,
                    onCompleteListener = {
                      showExerciseViews()
                    }
                  )
                }
              )
            }
          )
        }
      }
      CorrectionFeedbackType.NONE -> Unit
      else -> {
        // Other feedback types play the movement clip without pausing evaluation or changing the
        // views.
        event.audio?.let { movementAudio ->
          audioPlayer.playAudioFromRemote(
            url = movementAudio.recordingUrl,
            audioType = AudioType.CORRECTION
          )
        }
      }
    }
  }

  private fun showBitmap(bitmap: Bitmap) {
    requireView().findViewById<ImageView>(R.id.previewImage).setImageBitmap(bitmap)
  }

  private fun updateTitles(texts: ExerciseScreenTexts) {
    requireView().findViewById<TextView>(R.id.typeTitle).text = texts.exerciseType
    requireView().findViewById<TextView>(R.id.getReadyText).text = texts.yourTurn
  }

  private fun updateBody(body: Body?) {
    requireView().findViewById<JointView>(R.id.jointView).body = body
  }

  private fun updateCounter(count: Int) {
    // The value is the remaining count, since the counter starts at the goal and counts down.
    requireView().findViewById<CounterView?>(R.id.counterView).apply {
      setProgress(count)
    }
  }

  private fun showGetReady(title: String?) {
    // While this is true the view model is expected to skip evaluating frames; showExerciseViews
    // sets it back.
    exerciseViewModel.evaluationPaused = true

    requireView().findViewById<TextView>(R.id.getReadyText).apply {
      visibility = View.VISIBLE
      text = title
    }
    requireView().findViewById<TextView>(R.id.typeTitle).apply {
      visibility = View.GONE
    }
    requireView().findViewById<TextView>(R.id.exerciseTitle).apply {
      visibility = View.GONE
    }
    requireView().findViewById<CounterView>(R.id.counterView).apply {
      visibility = View.GONE
    }
  }

  private fun playCountAudio() {
    audioPlayer.playAudioFromLocalFile(R.raw.sound_holding, AudioType.COUNT)
  }

  private fun playIntroAudio(audio: StartExerciseAudios) {
    // Only after the start-movement clip ends does startExercise run, so counting never begins
    // during it.
    audioPlayer.playAudioFromRemote(audio.getStartMovementAudio(), AudioType.INSTRUCTIONS, onCompleteListener = {
      startExercise(audio)
    })
  }

  private fun startExercise(audio: StartExerciseAudios) {
    showExerciseViews()

    // The intro clip is followed by the repeat-or-hold clip; the counter setup below does not wait
    // for either.
    audioPlayer.playAudioFromRemote(
      url = audio.getIntroAudio(),
      audioType = AudioType.INSTRUCTIONS,
      onCompleteListener = {
        audioPlayer.playAudioFromRemote(audio.getRepeatOrHoldAudio(), AudioType.INSTRUCTIONS)
      }
    )


    // For a goal of 10 repetitions the counter gets max 10 and shows 10, then repetitionCount
    // lowers it as reps are done.
    val totalTimes = exerciseViewModel.config.getGoal()
    requireView().findViewById<CounterView?>(R.id.counterView).apply {
      setMax(totalTimes)
      setUnitText(getString(if (exerciseViewModel.version.isHolding) R.string.label_counter_unit_seconds else R.string.label_counter_unit_reps))
    }
    updateCounter(totalTimes)

    // Called last so counts only arrive once the counter has its max and unit.
    exerciseViewModel.observeCounting()
  }

  private fun playSegmentAudio(audioUrl: String) {
    // Each segment URL is preceded by a local sound chosen by version: the holding sound for
    // holds, the repetition sound otherwise.
    if (exerciseViewModel.version.isHolding) {
      audioPlayer.playResourceThenUrl(R.raw.sound_holding, audioUrl)
    } else {
      audioPlayer.playResourceThenUrl(R.raw.sound_repetition, audioUrl)
    }
  }

  private fun showExerciseViews() {
    // Reverses showGetReady: evaluation resumes and the title and counter return while the
    // get-ready text hides.
    exerciseViewModel.evaluationPaused = false
    requireView().findViewById<TextView>(R.id.getReadyText).visibility = View.GONE
    requireView().findViewById<TextView>(R.id.typeTitle).visibility = View.VISIBLE
    requireView().findViewById<TextView>(R.id.exerciseTitle).visibility = View.VISIBLE
    requireView().findViewById<CounterView>(R.id.counterView).visibility = View.VISIBLE
  }
}

/*
 * Plays an exercise's introduction video and instruction audio, then moves on to ExerciseFragment.
 * Each exerciseVersionData emission stores the exercise, wires the buttons, starts observing
 * IntroductionViewModel and starts the video. When the video finishes, setTextsLoaded(true) is
 * reported. An introAudio emission plays that recording, then one second later resumes the video
 * and plays the exercise's own introduction audio, reporting setAudioPlayed(true). Once
 * introFinished turns true, navigation happens one second later unless the user skipped or
 * cancelled first.
 */
package com.dorbeno.kcc.view.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.texts.IntroductionTexts
import com.google.android.exoplayer2.ui.PlayerView
import com.dorbeno.kcc.domain.model.tracking.ButtonLabel
import com.dorbeno.kcc.domain.model.tracking.Screen
import com.dorbeno.kcc.utils.AudioPlayer
import com.dorbeno.kcc.utils.VideoPlayer
import com.dorbeno.kcc.utils.replaceFragment
import com.dorbeno.kcc.viewmodel.FinishKCCViewModel
import com.dorbeno.kcc.viewmodel.IntroductionViewModel
import com.dorbeno.kcc.viewmodel.SharedExerciseViewModel
import com.dorbeno.shared.kcc.domain.model.audio.AudioType
import com.dorbeno.shared.kcc.domain.model.exercise.Audio
import com.dorbeno.shared.kcc.domain.model.exercise.ExerciseVersion
import com.dorbeno.app.R

class IntroductionFragment : HiltIntroductionFragment() {
    private lateinit var videoPlayer: VideoPlayer
    /**
     * Must be initialised before introAudio emits or before navigation, since playback and pause
     * go through it.
     */
    lateinit var audioPlayer: AudioPlayer
    private lateinit var exercise: ExerciseVersion
    private val introViewModel: IntroductionViewModel by viewModels<IntroductionViewModel>()
    private val sharedViewModel: SharedExerciseViewModel by activityViewModels<SharedExerciseViewModel>()

    private val finishViewModel: FinishKCCViewModel by activityViewModels<FinishKCCViewModel>()

    // Views already looked up in the current view hierarchy, keyed by id
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    private val delayHandler = Handler(Looper.getMainLooper())

    /**
     * Runs the action once, 1000 ms later, on the main looper, unless the view is destroyed first.
     */
    private fun runDelayed(action: () -> Unit) {
        delayHandler.postDelayed({ action() }, 1000)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_introduction, container, false)

    override fun onDestroyView() {
        // Clears every pending runDelayed action, so no navigation or audio playback fires after
        // the view is gone.
        delayHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy, so the cache is emptied and a new view
        // looks them up afresh.
        clearViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedViewModel.exerciseVersionData.observe(viewLifecycleOwner) { version ->
            bindExercise(version, view)
        }
    }

    private fun bindExercise(exercise: ExerciseVersion, view: View) {
        // Stored first because initVideo and onToggleControls read the exercise's video URL and
        // skippable flag.
        this.exercise = exercise
        bindClickListeners(view)
        observeViewModels()
        initVideo()
    }

    private fun bindClickListeners(view: View) {
        (findCachedViewById(R.id.cancelButton) as ImageView).setOnClickListener { onCancelClicked() }
        (findCachedViewById(R.id.skipInstructionsButton) as Button).setOnClickListener { onSkipClicked(it) }
        // A tap anywhere on the root view shows or hides the controls.
        view.setOnClickListener { onToggleControls() }
    }

    private fun observeViewModels() {
        // Called before the observers are attached below.
        introViewModel.init()
        with(introViewModel) {
            introAudio.observe(viewLifecycleOwner) { audio -> playPreIntroAudio(audio) }
            introTexts.observe(viewLifecycleOwner) { texts -> updateSkipButtonText(texts) }
            introFinished.observe(viewLifecycleOwner) { finished -> onIntroFinishedChanged(finished) }
        }
    }

    private fun initVideo() {
        videoPlayer = VideoPlayer(requireContext(), lifecycle)
        (findCachedViewById(R.id.playerView) as PlayerView).player = videoPlayer.player
        // Stopped before loading so any earlier state does not play, and if the exercise has no
        // introduction video, setTextsLoaded is never reported from here.
        videoPlayer.player.stop()
        exercise.introductionVideo?.url?.let {
            videoPlayer.playOnceFromRemote(it) {
                introViewModel.setTextsLoaded(true)
            }
        }
    }

    /**
     * Chains the two recordings: the introduction audio starts only after this one completes.
     */
    private fun playPreIntroAudio(audio: Audio) =
        audioPlayer.playAudioFromRemote(audio.recordingUrl, AudioType.INSTRUCTIONS) {
            playIntroductionAudio()
        }

    private fun onToggleControls() =
        with(findCachedViewById(R.id.cancelButton) as ImageView) {
            visibility = if (visibility == View.VISIBLE) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }.also {
            val button = findCachedViewById(R.id.skipInstructionsButton) as Button
            button.visibility = if (button.visibility == View.VISIBLE) {
                View.GONE
            } else {
                // A hidden skip button reappears only for skippable exercises, so for a
                // non-skippable one it stays GONE while the cancel button still toggles.
                if (exercise.isIntroductionSkippable) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }

    /**
     * Identifies this screen to the tracking calls made by trackButton and trackCloseButton.
     */
    override val screen: Screen get() = Screen.McFlowExerciseInstructions

    override val screenName: String get() = "IntroductionExerciseSegment"

    private fun onSkipClicked(view: View) {
        // The button's current text, set from introTexts, is sent as the response id.
        trackButton(
            buttonLabel = ButtonLabel.SkipIntro,
            responseId = view.getButtonText()
        )
        navigateToExercise()
    }

    private fun onCancelClicked() {
        trackCloseButton()
        // Goes through the activity-scoped view model, so the completion is seen beyond this
        // fragment.
        finishViewModel.postCompletion()
    }

    private fun navigateToExercise() {
        // Paused first so instruction audio does not keep playing over the exercise screen.
        audioPlayer.pause()
        parentFragmentManager.replaceFragment(
            ExerciseFragment()
        )
    }

    private fun onIntroFinishedChanged(finished: Boolean) {
        // False emissions do nothing, and a later true still waits one second before leaving.
        if (finished) {
            runDelayed {
                navigateToExercise()
            }
        }
    }

    private fun updateSkipButtonText(texts: IntroductionTexts) {
        (findCachedViewById(R.id.skipInstructionsButton) as Button).text = texts.buttonText
    }

    private fun playIntroductionAudio() {
        // With no introduction recording, nothing plays and setAudioPlayed is never reported.
        exercise.introductionAudio?.recordingUrl?.let { url ->
            runDelayed {
                // The video is resumed together with the audio after the same one-second pause.
                videoPlayer.player.playWhenReady = true
                audioPlayer.playAudioFromRemote(url, AudioType.INSTRUCTIONS) {
                    introViewModel.setAudioPlayed(true)
                }
            }
        }
    }

    fun findCachedViewById(id: Int): View? {
        // Returns a cached view without searching; otherwise it falls back to findViewById and
        // caches only non-null results.
        viewCache[id]?.let { return it }
        // Returns null while no view exists, for example before onCreateView or after
        // onDestroyView.
        val view = getView()?.findViewById<View>(id) ?: return null
        viewCache[id] = view
        return view
    }

    fun clearViews() {
        viewCache.clear()
    }
}

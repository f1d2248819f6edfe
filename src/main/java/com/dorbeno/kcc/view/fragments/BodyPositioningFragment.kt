/*
 * Runs the body-positioning step. Camera frames go to the positioning view model, and its results
 * drive a joint overlay, a round progress indicator, a tinted start-position image and spoken
 * corrections. Nothing starts until the shared view model emits an exercise version. That emission
 * initialises the positioning view model, loads the image, starts the camera and plays the
 * instruction audio. A timeout replaces this fragment with IntroductionFragment, and an unlock
 * event replaces it with PhoneTiltAngleFragment, each pausing audio first. Cancel and camera
 * errors both end the flow through the activity-scoped finish view model.
 */
package com.dorbeno.kcc.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.dorbeno.app.R
import com.dorbeno.kcc.domain.model.tracking.Screen
import com.dorbeno.kcc.utils.AudioPlayer
import com.dorbeno.kcc.utils.replaceFragment
import com.dorbeno.kcc.view.CameraPreviewManager
import com.dorbeno.kcc.view.utils.JointView
import com.dorbeno.kcc.view.utils.RoundProgressView
import com.dorbeno.kcc.viewmodel.BodyPositioningViewModel
import com.dorbeno.kcc.viewmodel.FinishKCCViewModel
import com.dorbeno.kcc.viewmodel.SharedExerciseViewModel
import com.dorbeno.shared.kcc.domain.model.audio.AudioType
import com.dorbeno.shared.kcc.domain.model.body.Body
import com.dorbeno.shared.kcc.domain.model.exercise.ExerciseVersion
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class BodyPositioningFragment : HiltBodyPositioningFragment() {

    @Inject
    lateinit var audioPlayer: AudioPlayer

    override val screenName: String
        get() = "UserPositionExerciseSegment"

    /**
     * The positioning view model is scoped to this fragment, while the shared and finish view
     * models are scoped to the activity, so their state is shared with other fragments of the same
     * activity.
     */
    private val positioningViewModel: BodyPositioningViewModel by viewModels()
    private val sharedViewModel: SharedExerciseViewModel by activityViewModels()
    private val finishViewModel: FinishKCCViewModel by activityViewModels()

    override val screen: Screen
        get() = Screen.McFlowGhostImage


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Binding the fragment to the layout
        val view = inflater.inflate(R.layout.fragment_body_positioning, container, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListeners(view)
        observeViewModels()
    }

    private fun bindClickListeners(view: View) {
        requireView().findViewById<ImageView>(R.id.cancelButton).setOnClickListener { onCancelClick(it) }
        // A tap anywhere on the root view flips the cancel button between visible and gone.
        view.setOnClickListener { toggleCancelButton(it) }
    }

    private fun onCancelClick(view: View) {
        // Handle the cancel button click event
        this.trackCloseButton()
        // Posts completion without the error flag, unlike the camera error path in setup, which
        // passes hasError = true.
        finishViewModel.postCompletion()
    }

    private fun toggleCancelButton(view: View) {
        val cancelButton = requireView().findViewById<ImageView>(R.id.cancelButton)
        val isButtonVisible = requireView().findViewById<ImageView>(R.id.cancelButton).visibility == View.VISIBLE
        // Toggle the visibility of the cancel button
        cancelButton.visibility = if (isButtonVisible) View.GONE else View.VISIBLE
    }

    private fun observeViewModels() {
        // Observe LiveData from sharedViewModel
        sharedViewModel.exerciseVersionData.observe(viewLifecycleOwner) { setup(it) }

        // Observe LiveData from positioningViewModel
        positioningViewModel.poseResult.observe(viewLifecycleOwner) { onBodyChanged(it) }

        positioningViewModel.spokenText.observe(viewLifecycleOwner) { playFeedbackAudio(it) }

        positioningViewModel.timerActiveState.observe(viewLifecycleOwner) { updateProgressVisibility(it) }

        positioningViewModel.progress.observe(viewLifecycleOwner) { onProgressChanged(it) }

        // The emitted Boolean is ignored, so any emission, true or false, navigates to the
        // introduction.
        positioningViewModel.timeoutFired.observe(viewLifecycleOwner) { onPositionReadyChanged(it) }

        positioningViewModel.unlockedEvent.observe(viewLifecycleOwner) { onFinishRequested(it) }
    }

    private fun onBodyChanged(body: Body) {
        // Handing the latest Body to the JointView updates the joint overlay drawn over the camera
        // preview.
        requireView().findViewById<JointView>(R.id.jointView).body = body
    }

    private fun onProgressChanged(progress: Float) {
        requireView().findViewById<RoundProgressView>(R.id.progressView).progress = progress
    }

    private fun onPositionReadyChanged(ready: Boolean) {
        navigateToIntroduction()
    }

    private fun onFinishRequested(value: Unit) {
        navigateToPhoneTilt()
    }

    private fun navigateToIntroduction() {
        // Audio is paused before the replace so that instruction or correction audio is not left
        // playing after this screen is gone.
        audioPlayer.pause()
        parentFragmentManager.replaceFragment(IntroductionFragment())
    }

    private fun navigateToPhoneTilt() {
        audioPlayer.pause()
        parentFragmentManager.replaceFragment(PhoneTiltAngleFragment())
    }

    private fun updateProgressVisibility(visible: Boolean) {
        // While the timer is active, the cover image is tinted colorActive and both progress views
        // are shown; otherwise it is tinted colorInactive and both are hidden.
        val colorRes = if (visible) R.color.colorActive else R.color.colorInactive
        requireView().findViewById<AppCompatImageView>(R.id.coverImage).apply {
            setColorFilter(ContextCompat.getColor(requireContext(), colorRes))
        }
        requireView().findViewById<View>(R.id.progressView).visibility =
            if (visible) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.progressForeground).visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    private fun playInstructionAudio(version: ExerciseVersion) {
        // If the start position has no audioInstruction, no instruction audio plays.
        version.startPosition.audioInstruction?.let {
            audioPlayer.playAudioFromRemote(it.recordingUrl, AudioType.INSTRUCTIONS)
        }
    }

    private fun playFeedbackAudio(text: String) {
        // A correction plays only when the player is neither playing nor ready; otherwise the text
        // is dropped, not queued. The text is passed straight to playAudioFromRemote, and when
        // playback completes the view model's prompt timer is reset.
        if (audioPlayer.isPlaying().not() && audioPlayer.isReady().not()) {
            audioPlayer.playAudioFromRemote(text, AudioType.CORRECTION) {
                positioningViewModel.resetPromptTimer()
            }
        }
    }

    private fun setup(version: ExerciseVersion) {
        // Initialize the exercise in the positioning view model
        positioningViewModel.init(version)

        // Load the start position image using Glide
        Glide.with(requireContext())
            .load(version.startPosition.imageUrl)
            .into(requireView().findViewById<AppCompatImageView>(R.id.coverImage))

        // Start the camera preview and analyse frames
        CameraPreviewManager.startCamera(
            requireContext(), requireView().findViewById<PreviewView>(R.id.cameraPreview), viewLifecycleOwner, positioningViewModel::analyseImage,
            errorCallback = { finishViewModel.postCompletion(hasError = true) }
        )

        // Play the instructional audio
        playInstructionAudio(version)
    }
}

/*
 * Runs a phone tilt-angle screen: it starts PhoneTiltAngleViewModel with the current orientation,
 * then mirrors the view model's LiveData onto a TiltAngleView, a hint label and an AudioPlayer.
 * When completedEvent fires, a local sound plays and the player's callback swaps in the next
 * fragment, chosen by mode. Tapping the root view shows or hides a cancel button, and that button
 * posts completion to a view model shared with the activity.
 */
package com.dorbeno.kcc.view.fragments

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.dorbeno.kcc.data.repository.KCCMode
import com.dorbeno.kcc.domain.model.TiltAngleAudioType
import com.dorbeno.kcc.domain.model.TiltAngleIndicatorState
import com.dorbeno.kcc.domain.model.tracking.Screen
import com.dorbeno.kcc.utils.AudioPlayer
import com.dorbeno.kcc.utils.replaceFragment
import com.dorbeno.kcc.view.utils.TiltAngleView
import com.dorbeno.kcc.viewmodel.FinishKCCViewModel
import com.dorbeno.kcc.viewmodel.PhoneTiltAngleViewModel
import com.dorbeno.shared.kcc.domain.model.audio.AudioType
import com.dorbeno.shared.kcc.domain.model.exercise.Audio
import com.dorbeno.app.R

class PhoneTiltAngleFragment : PhoneTiltAngleFragmentBase() {
    private val phoneTiltAngleViewModel: PhoneTiltAngleViewModel by viewModels()
    /**
     * Scoped to the activity, so the completion posted from the cancel button is seen by anything
     * else holding the same activity-level instance.
     */
    private val finishKccViewModel: FinishKCCViewModel by activityViewModels()

    /**
     * Read fresh on each access but only sampled once per view creation, when it is passed to
     * start.
     */
    private val isLandscape
        get() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    override val screen: Screen
        get() = Screen.McFlowTiltAngle

    override val screenName: String
        get() = "PhoneAngleHintSegment"

    /**
     * Must be assigned before any observer delivers audio or completion, since reading an unset
     * lateinit property throws.
     */
    lateinit var audioPlayer: AudioPlayer

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_phone_tilt_angle, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners(view)
        observeViewModel()
    }

    private fun bindClickListeners(view: View) {
        // At this point requireView returns the same view passed in, so either reference works.
        requireView().findViewById<ImageView>(R.id.cancelButton).setOnClickListener(this::onFinishClicked)
        view.setOnClickListener(this::onToggleCancelClicked)
    }

    private fun onFinishClicked(view: View) {
        trackCloseButton()
        finishKccViewModel.postCompletion()
    }

    private fun onToggleCancelClicked(view: View) {
        val cancelButton = requireView().findViewById<ImageView>(R.id.cancelButton)
        // Only VISIBLE maps to GONE; GONE, or INVISIBLE, becomes VISIBLE on the next tap.
        cancelButton.visibility = if (cancelButton.visibility == View.VISIBLE) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    private fun observeViewModel() {
        // Runs again on every view creation, so the view model receives the orientation of each
        // newly created view.
        phoneTiltAngleViewModel.start(isLandscape)
        // Observers are bound to viewLifecycleOwner, so they detach in onDestroyView and are not
        // duplicated when the view is recreated.
        phoneTiltAngleViewModel.viewTitle.observe(viewLifecycleOwner, this::setHintText)
        phoneTiltAngleViewModel.audioType.observe(viewLifecycleOwner, this::playAudioForType)
        phoneTiltAngleViewModel.indicatorState.observe(viewLifecycleOwner, this::setTiltIndicatorState)
        phoneTiltAngleViewModel.angleAudio.observe(viewLifecycleOwner, this::playInstructionAudio)
        phoneTiltAngleViewModel.angleValue.observe(viewLifecycleOwner, this::setTiltPosition)
        phoneTiltAngleViewModel.completedEvent.observe(viewLifecycleOwner, this::onInstructionsRequested)
        phoneTiltAngleViewModel.holdProgress.observe(viewLifecycleOwner, this::setTiltProgress)
    }

    private fun onInstructionsRequested(unit: Unit?) {
        // navigateToNextStep is handed to the player as a callback, so the screen changes only
        // when the player invokes it, not as soon as playback starts.
        audioPlayer.playAudioFromLocalFile(R.raw.unlocked, AudioType.INSTRUCTIONS, this::navigateToNextStep)
    }

    private fun navigateToNextStep() {
        // Stops the current sound before the fragment is replaced.
        audioPlayer.pause()

        // Modes other than EXERCISE and WARMUP leave this screen in place.
        when (phoneTiltAngleViewModel.mode) {
            KCCMode.EXERCISE -> parentFragmentManager.replaceFragment(
                BodyPositioningFragment()
            )
            KCCMode.WARMUP -> parentFragmentManager.replaceFragment(StepBackFragment())
            else -> Unit
        }
    }


    private fun playInstructionAudio(audio: Audio) {
        audioPlayer.playAudioFromRemote(audio.recordingUrl, AudioType.INSTRUCTIONS)
    }

    private fun playAudioForType(type: TiltAngleAudioType) {
        when (type) {
            TiltAngleAudioType.CONFIRM -> audioPlayer.playAudioFromLocalFile(
                R.raw.confirm,
                AudioType.INSTRUCTIONS
            )
            TiltAngleAudioType.UNLOCKED -> audioPlayer.playAudioFromLocalFile(
                R.raw.unlocked,
                AudioType.INSTRUCTIONS
            )
            TiltAngleAudioType.ERROR -> audioPlayer.playAudioFromLocalFile(
                R.raw.error, AudioType.INSTRUCTIONS
            )
            // NONE plays nothing.
            TiltAngleAudioType.NONE -> Unit
        }
    }

    private fun setTiltPosition(position: Float) {
        // The view is looked up on every update rather than cached.
        requireView().findViewById<TiltAngleView>(R.id.tiltAngleView).setPosition(position)
    }

    private fun setTiltProgress(progress: Int) {
        requireView().findViewById<TiltAngleView>(R.id.tiltAngleView).setProgress(progress)
    }

    private fun setTiltIndicatorState(state: TiltAngleIndicatorState) {
        requireView().findViewById<TiltAngleView>(R.id.tiltAngleView).setTiltAngleIndicatorState(state)
    }

    private fun setHintText(text: String) {
        requireView().findViewById<TextView>(R.id.hintText).text = text
    }
}

/*
 * Shows a phone-position instruction screen that plays a bundled video and remote instruction
 * audio, binds texts from PhonePositionViewModel, and then moves on to PhoneTiltVideoFragment.
 * onCreateView checks isSkipped first and, when it is true, navigates away without inflating a
 * layout. Otherwise onViewCreated wires the clicks, starts observing the view model and starts the
 * video. Button presses are tracked and passed to the view model, whose navigateEvent drives
 * navigation, while cancel posts completion to the activity-scoped FinishKCCViewModel.
 */
package com.dorbeno.kcc.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import app.texts.PhonePositionTexts

import com.google.android.exoplayer2.ui.PlayerView
import com.dorbeno.kcc.domain.model.tracking.ButtonLabel
import com.dorbeno.kcc.domain.model.tracking.Screen
import com.dorbeno.kcc.utils.AudioPlayer
import com.dorbeno.kcc.utils.VideoPlayer
import com.dorbeno.kcc.utils.replaceFragment
import com.dorbeno.kcc.view.observeInViewLifecycle
import com.dorbeno.kcc.view.utils.ExpandingButton
import com.dorbeno.kcc.viewmodel.FinishKCCViewModel
import com.dorbeno.kcc.viewmodel.PhonePositionViewModel
import com.dorbeno.shared.kcc.domain.model.audio.AudioType
import com.dorbeno.shared.kcc.domain.model.exercise.Audio

import javax.inject.Inject

import com.dorbeno.app.R

class PhonePositionFragment : PhonePositionFragmentBase() {

    private val phonePositionViewModel: PhonePositionViewModel by viewModels()
    /**
     * Scoped to the activity, so the completion posted here reaches observers beyond this
     * fragment.
     */
    private val finishKccViewModel: FinishKCCViewModel by activityViewModels()

    /**
     * Field-injected, and it must be set before onCreateView, which can call navigateToTiltVideo
     * and so use it straight away.
     */
    @Inject
    lateinit var audioPlayer: AudioPlayer

    /* Lifecycle */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When the step is skipped, no view is returned, so onViewCreated never runs and no
        // listeners, observers or video are set up.
        return if (phonePositionViewModel.isSkipped()) {
            navigateToTiltVideo()
            null
        } else {
            inflater.inflate(R.layout.fragment_phone_position, container, false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners(view)
        observeViewModel()
        initVideo()
    }

    /* Event Handling */

    private fun setupClickListeners(view: View) {
        requireView().findViewById<ImageView>(R.id.cancelButton).setOnClickListener { onCancelClicked(it) }
        // Tapping anywhere on the root flips the cancel button between VISIBLE and GONE, so the
        // first tap on a visible button hides it.
        view.setOnClickListener { toggleCancelVisibility(it) }
        requireView().findViewById<ExpandingButton>(R.id.continue_button).setOnClickListener { onContinueClicked(it) }
        requireView().findViewById<Button>(R.id.skipThisScreenButton).setOnClickListener { onDontShowAgainClicked(it) }
    }

    private fun onCancelClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        trackCloseButton()
        finishKccViewModel.postCompletion()
    }

    private fun toggleCancelVisibility(@Suppress("UNUSED_PARAMETER") view: View) {
        requireView().findViewById<ImageView>(R.id.cancelButton)
            .let { it.visibility = if (it.visibility == View.VISIBLE) View.GONE else View.VISIBLE }
    }

    private fun onContinueClicked(view: View) {
        // The text shown on the button, which bindScreenContent set from the loaded texts, is
        // recorded as the response id.
        trackButton(buttonLabel = ButtonLabel.Continue, responseId = view.getExpandingButtonText())
        phonePositionViewModel.onContinue()
    }

    private fun onDontShowAgainClicked(view: View) {
        val buttonLabel = ButtonLabel.DontShowAgain
        trackButton(buttonLabel = buttonLabel, responseId = view.getButtonText())
        phonePositionViewModel.onSkip()
    }

    /* Video */

    private fun initVideo() {
        VideoPlayer(requireContext(), lifecycle).apply {
            val playerView: PlayerView = requireView().findViewById(R.id.videoView)
            playerView.player = player
            // The clip plays once, and when it ends the continue button animates to its parent's
            // width.
            playOnceFromLocal(R.raw.phone_position) {
                requireView().findViewById<ExpandingButton>(R.id.continue_button).animateWidthToParent()
            }
        }
    }

    /* View Model */

    private fun observeViewModel() {
        phonePositionViewModel.apply {
            // init runs before the four subscriptions below are registered.
            init()
            observeInViewLifecycle(phoneTexts) { bindScreenContent(it) }
            observeInViewLifecycle(exerciseAudio) { playInstructionAudio(it) }
            // The event carries no data, which is why the handler takes Unit, and it only reveals
            // the skip button.
            observeInViewLifecycle(firstTimeEvent) { onSkipStepReady(it) }
            observeInViewLifecycle(navigateEvent) { onNavigateRequested(it) }
        }
    }

    private fun onSkipStepReady(@Suppress("UNUSED_PARAMETER") unit: Unit) {
        showSkipButton()
    }

    private fun onNavigateRequested(@Suppress("UNUSED_PARAMETER") unit: Unit) {
        navigateToTiltVideo()
    }

    /* Utils */

    private fun navigateToTiltVideo() {
        // Pausing first stops the instruction audio from carrying on after this screen is
        // replaced.
        audioPlayer.pause()
        parentFragmentManager.replaceFragment(PhoneTiltVideoFragment())
    }

    private fun playInstructionAudio(audio: Audio) {
        audioPlayer.playAudioFromRemote(audio.recordingUrl, AudioType.INSTRUCTIONS)
    }

    private fun bindScreenContent(phoneTexts: PhonePositionTexts) {
        requireView().findViewById<ExpandingButton>(R.id.continue_button).text = phoneTexts.continueText
        requireView().findViewById<TextView>(R.id.headerText).setText(phoneTexts.bodyText)
        requireView().findViewById<Button>(R.id.skipThisScreenButton).setText(phoneTexts.skipText)
    }

    private fun showSkipButton() {
        // Unlike the animated resize after the video, this resizes the continue button directly as
        // the skip button becomes visible.
        requireView().findViewById<ExpandingButton>(R.id.continue_button).updateWidthToParent()
        requireView().findViewById<Button>(R.id.skipThisScreenButton).visibility = View.VISIBLE
    }

    override val screen: Screen get() = Screen.McFlowSetupInstructions

    override val screenName: String get() = "PhonePositionHintSegment"
}

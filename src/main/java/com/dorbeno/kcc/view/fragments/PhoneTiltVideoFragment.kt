/*
 * Shows the tilt-instruction video screen and moves on to the tilt-angle screen when its view
 * model signals a skip. If the view model says the video should be skipped, no layout is inflated
 * and navigation happens straight from onCreateView. Otherwise the view is inflated, click
 * handlers are bound, and the view model is initialised and observed. Its emissions drive the UI:
 * texts fill the labels, audio and video start playback, and the expansion and timer signals
 * resize the continue button. Button taps are tracked first and then passed to the view model,
 * while the close button ends the whole flow through the activity-scoped view model.
 */
package com.dorbeno.kcc.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.exoplayer2.ui.PlayerView
import com.dorbeno.app.R
import com.dorbeno.kcc.domain.model.tracking.ButtonLabel
import com.dorbeno.kcc.domain.model.tracking.Screen
import com.dorbeno.kcc.utils.AudioPlayer
import com.dorbeno.kcc.utils.VideoPlayer
import com.dorbeno.kcc.utils.replaceFragment
import com.dorbeno.kcc.view.observeInViewLifecycle
import com.dorbeno.kcc.view.utils.ExpandingButton
import com.dorbeno.kcc.viewmodel.FinishKCCViewModel
import com.dorbeno.kcc.viewmodel.PhoneTiltVideoViewModel
import com.dorbeno.shared.kcc.domain.model.audio.AudioType
import com.dorbeno.shared.kcc.domain.model.exercise.Audio
import com.dorbeno.shared.kcc.domain.model.exercise.Video
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.texts.PhoneTiltVideoTexts

@AndroidEntryPoint
class PhoneTiltVideoFragment : PhoneTiltVideoFragmentBase() {

    // region properties and lateinit vars
    override val screenName: String = "PhoneAngleVideoSegment"
    override val screen: Screen = Screen.McFlowTiltVideo

    @Inject
    lateinit var audioPlayer: AudioPlayer

    private val phoneTiltViewModel by viewModels<PhoneTiltVideoViewModel>()
    /**
     * Scoped to the activity, so a completion posted here reaches observers outside this fragment,
     * unlike phoneTiltViewModel, which belongs to this fragment alone.
     */
    private val finishKCCViewModel by activityViewModels<FinishKCCViewModel>()
    // endregion properties and lateinit vars

    private fun collapseButton() {
        // Reached only from the expansion timer observer, which is tied to the view lifecycle, so
        // requireView() has a view here.
        requireView()
            .findViewById<ExpandingButton>(R.id.button_continue)
            .animateWidthToParent()
    }


    // region button click handling
    private fun bindClickListeners(view: View) {
        requireView().findViewById<ImageView>(R.id.cancelButton).setOnClickListener { onCancelClick(it) }
        // A tap on the root view itself, rather than on a child with its own listener, shows or
        // hides the close icon.
        view.setOnClickListener { toggleCancelButton(it) }
        requireView().findViewById<ExpandingButton>(R.id.button_continue).setOnClickListener { onContinueClick(it) }
        requireView().findViewById<Button>(R.id.skipVideoScreenButton).setOnClickListener { onDontShowAgainClick(it) }
    }

    private fun onCancelClick(view: View) {
        // The close button is tracked before the flow is finished.
        trackCloseButton()
        finishKCCViewModel.postCompletion()
    }

    private fun toggleCancelButton(view: View) {
        val cancelText = requireView().findViewById<ImageView>(R.id.cancelButton)
        cancelText.isVisible = !cancelText.isVisible
    }

    private fun onContinueClick(view: View) {
        val buttonLabel = ButtonLabel.Continue
        // The response id is read from the tapped button, whose text updateButtonLabels sets from
        // the view model's texts.
        trackButton(buttonLabel = buttonLabel, responseId = view.getExpandingButtonText())
        // This fragment changes screen only when skipEventLiveData emits, handled by
        // onNavigateRequested, so navigation is not done directly in this click handler.
        phoneTiltViewModel.skip()
    }

    private fun onDontShowAgainClick(view: View) {
        val buttonLabel = ButtonLabel.DontShowAgain
        trackButton(buttonLabel = buttonLabel, responseId = view.getButtonText())
        phoneTiltViewModel.skipAndSave()
    }
    // endregion button click handling


    // region viewmodel related methods
    private fun observeViewModel() {
        // Unlike StepBackFragment, init() runs before the observers attach, so anything it emits
        // at once is shown only if these streams keep their latest value for late observers.
        phoneTiltViewModel.init()
        observeInViewLifecycle(phoneTiltViewModel.textLiveData) { updateButtonLabels(it) }
        observeInViewLifecycle(phoneTiltViewModel.audioLiveData) { playInstructions(it) }
        observeInViewLifecycle(phoneTiltViewModel.videoLiveData) { playVideo(it) }
        // The emitted value is ignored; any emission counts as the signal that the video is ready.
        observeInViewLifecycle(phoneTiltViewModel.buttonExpansionLiveData) { onVideoReady() }
        observeInViewLifecycle(phoneTiltViewModel.skipEventLiveData) { onNavigateRequested() }
        // As with the expansion signal, only the arrival of an emission matters, not its value.
        observeInViewLifecycle(phoneTiltViewModel.expansionTimerLiveData) { onCollapseRequested() }
    }

    private fun onVideoReady() {
        showSkipButton()
    }

    private fun onNavigateRequested() {
        navigateToTiltAngle()
    }

    private fun onCollapseRequested() {
        collapseButton()
    }
    // endregion viewmodel related methods


    // region actions
    private fun navigateToTiltAngle() {
        // Audio is paused before the fragment is replaced so the instructions stop at the screen
        // change; this path is also taken from onCreateView when the video is skipped.
        audioPlayer.pause()
        parentFragmentManager.replaceFragment(PhoneTiltAngleFragment())
    }

    private fun playInstructions(audio: Audio) {
        audioPlayer.playAudioFromRemote(audio.recordingUrl, AudioType.INSTRUCTIONS)
    }

    private fun updateButtonLabels(texts: PhoneTiltVideoTexts) {
        requireView().findViewById<TextView>(R.id.exercise_name).text = texts.title
        requireView().findViewById<ExpandingButton>(R.id.button_continue).text = texts.continueText
        requireView().findViewById<Button>(R.id.skipVideoScreenButton).text = texts.skipText
    }

    private fun playVideo(video: Video) {
        // A new player is built for each video emission, bound to the fragment's lifecycle rather
        // than the view's, and attached to the PlayerView before the URL is loaded.
        val exoPlayer = VideoPlayer(requireContext(), lifecycle)
        requireView().findViewById<PlayerView>(R.id.tilt_video).player = exoPlayer.player
        exoPlayer.playUrl(video.url)
    }

    /**
     * Call when it's time to show the "skip" button.
     */
    private fun showSkipButton() {
        // Runs when the view model reports the video is ready; the continue button is resized in
        // the same step that reveals the skip button.
        requireView().findViewById<ExpandingButton>(R.id.button_continue).updateWidthToParent()
        requireView().findViewById<Button>(R.id.skipVideoScreenButton).isVisible = true
    }
    // endregion actions


    // region lifecycle functions
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Checked before inflation: when true, the fragment is swapped for the angle screen and
        // null is returned, so onViewCreated is never called and no listeners or observers are set
        // up.
        if (phoneTiltViewModel.shouldSkipTiltVideo()) {
            navigateToTiltAngle()
            return null
        }
        return inflater.inflate(R.layout.fragment_phone_tilt_video, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners(view)
        observeViewModel()
    }
    // endregion lifecycle functions
}

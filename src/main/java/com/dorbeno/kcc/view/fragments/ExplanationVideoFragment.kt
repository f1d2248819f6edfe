package com.dorbeno.kcc.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.exoplayer2.ui.PlayerView
import com.dorbeno.kcc.domain.model.tracking.ButtonLabel
import com.dorbeno.kcc.domain.model.tracking.Screen
import com.dorbeno.kcc.utils.VideoPlayer
import com.dorbeno.kcc.utils.replaceFragment
import com.dorbeno.kcc.viewmodel.ExplanationVideoViewModel
import com.dorbeno.kcc.viewmodel.FinishKCCViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.texts.ExplanationVideoTexts
import com.dorbeno.app.R

/**
 * Plays an explanation video with a skip button.
 * When the player calls back or the user taps skip, proceeds to `CameraPermissionFragment`.
 * The close button finishes the whole flow.
 */
@AndroidEntryPoint
internal class ExplanationVideoFragment :
    HiltExplanationVideoFragment() {

    private val videoViewModel: ExplanationVideoViewModel by viewModels()
    private val finishViewModel: FinishKCCViewModel by activityViewModels()

    private fun bindClickListeners() {
        with(requireView()) {
            findViewById<ImageView>(R.id.closeButton).setOnClickListener(::onCloseClicked)
            findViewById<Button>(R.id.skipButton).setOnClickListener(::onSkipClicked)
        }
    }

    /**
     * Canceling while watching the video means that the user is aborting the whole MC
     * flow
     */
    private fun onCloseClicked(view: View) {
        // The finish view model is shared with the activity, so this ends the flow rather than
        // only closing the video.
        trackCloseButton()
        finishViewModel.postCompletion()
    }

    /**
     * Skipping the video leads directly to the camera permission fragment
     */
    private fun onSkipClicked(view: View) {
        trackButton(buttonLabel = ButtonLabel.SkipIntro, responseId = view.getButtonText())
        openCameraPermission()
    }

    override val screen: Screen = Screen.McFlowIntroVideo
    override val screenName: String = "KCCVideoSegment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_explanation_video, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are attached to viewLifecycleOwner, so renderButtonText runs only while
        // requireView is valid.
        observeViewModel()
        bindClickListeners()

        setupPlayer()

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    private fun setupPlayer() {
        // The player is given the fragment's lifecycle, not viewLifecycleOwner's.
        val player = VideoPlayer(requireContext(), lifecycle)
        val playerView: PlayerView = requireView().findViewById(R.id.playerView)
        playerView.player = player.player

        // The video URL comes from string resources rather than the view model.
        val videoUrl = getString(R.string.mc_howto_url)
        // The player's callback opens the camera permission screen
        player.playOnceFromRemote(videoUrl) {
            openCameraPermission()
        }
    }

    /*
     * ────────────────────── View model ──────────────────────
     */

    private fun observeViewModel() {
        videoViewModel.explanationVideoTexts.observe(viewLifecycleOwner, ::renderButtonText)
        videoViewModel.init()
    }

    private fun openCameraPermission() {
        // The new CameraPermissionFragment may move straight on to PhonePositionFragment if the
        // camera is already granted.
        parentFragmentManager.replaceFragment(CameraPermissionFragment())
    }

    /*════════════════════ UI renderers ════════════════════*/
    private fun renderButtonText(texts: ExplanationVideoTexts) {
        with(requireView()) {
            findViewById<Button>(R.id.skipButton).text = texts.buttonText
        }
    }

}

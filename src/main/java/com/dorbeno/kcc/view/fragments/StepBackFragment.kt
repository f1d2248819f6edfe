/*
 * Shows the step-back instruction screen, playing spoken instructions and a title supplied by its
 * view model, and moves to the warm-up game once the view model reports completion. In
 * onViewCreated the click handlers are bound first, then observers are attached to the view
 * lifecycle before init() is called. The close button ends the whole flow through the
 * activity-scoped view model, and tapping the background toggles that button's visibility.
 */
package com.dorbeno.kcc.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.dorbeno.app.R
import com.dorbeno.kcc.domain.model.tracking.Screen
import com.dorbeno.kcc.utils.AudioPlayer
import com.dorbeno.kcc.utils.replaceFragment
import com.dorbeno.kcc.viewmodel.FinishKCCViewModel
import com.dorbeno.kcc.viewmodel.StepBackViewModel
import com.dorbeno.shared.kcc.domain.model.audio.AudioType
import com.dorbeno.shared.kcc.domain.model.exercise.Audio
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class StepBackFragment : StepBackFragmentBase() {

    override val screenName: String = "StepBackSegment"
    override val screen: Screen = Screen.McFlowStepBck

    @Inject
    lateinit var audioPlayer: AudioPlayer

    private val stepBackViewModel by viewModels<StepBackViewModel>()
    /**
     * Shared with the activity, so the completion posted on cancel is seen beyond this fragment.
     */
    private val finishKCCViewModel by activityViewModels<FinishKCCViewModel>()

    private fun bindClickListeners(view: View) {
        requireView().findViewById<ImageView>(R.id.cancelButton).setOnClickListener { onCancelClick(it) }
        // Only taps landing on the root view itself reach this listener; children with their own
        // handlers keep their clicks.
        view.setOnClickListener { toggleCancelButton(it) }
    }

    // region cancel button behavior functions
    private fun onCancelClick(view: View) {
        // The close button is tracked before the flow is finished.
        trackCloseButton()
        finishKCCViewModel.postCompletion()
    }

    private fun toggleCancelButton(view: View) {
        val cancelText = requireView().findViewById<ImageView>(R.id.cancelButton)
        cancelText.isVisible = !cancelText.isVisible
    }
    // endregion cancel button behavior functions

    private fun navigateToWarmUp() {
        // Pausing before the replacement keeps the step-back instructions from playing on into the
        // warm-up game.
        audioPlayer.pause()
        parentFragmentManager.replaceFragment(WarmUpGameFragment())
    }

    // region activity functions
    private fun observeViewModel() {
        // Observing with viewLifecycleOwner ties delivery to the view, so the requireView() calls
        // in these callbacks find a view.
        stepBackViewModel.finishedData.observe(viewLifecycleOwner, ::onCompletedChanged)
        stepBackViewModel.hintData.observe(viewLifecycleOwner, ::playInstructions)
        stepBackViewModel.hintTextData.observe(viewLifecycleOwner, ::showTitle)
        // Called after all three observers are registered, so values posted during init() reach
        // them.
        stepBackViewModel.init()
    }

    private fun playInstructions(it: Audio) {
        audioPlayer.playAudioFromRemote(it.recordingUrl, AudioType.INSTRUCTIONS)
    }


    /**
     * Only a true value navigates; false emissions leave the screen as it is.
     */
    private fun onCompletedChanged(completed: Boolean) {
        if (completed) {
            navigateToWarmUp()
        }
    }

    private fun showTitle(title: String) {
        requireView().findViewById<TextView>(R.id.text_title).text = title
    }
    // endregion activity functions

    // region lifecycle functions
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Unlike the tilt video screen, there is no skip check here; the layout is always
        // inflated.
        return inflater.inflate(R.layout.fragment_step_back, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners(view)
        observeViewModel()
    }
    // endregion lifecycle functions

}

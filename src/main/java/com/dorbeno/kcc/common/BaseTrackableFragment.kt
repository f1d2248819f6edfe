/*
 * Base fragment that sends screen and segment tracking around the fragment's view lifecycle. When
 * the view is created it reports a screen view and starts a segment named screenName; when the
 * view is destroyed it reports an exit and ends that segment. All events go through a
 * TrackingViewModel scoped to the activity, so every fragment in the same activity shares one
 * instance.
 */
package com.dorbeno.kcc.common

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.dorbeno.kcc.domain.model.tracking.ButtonLabel
import com.dorbeno.kcc.domain.model.tracking.Screen
import com.dorbeno.kcc.view.utils.ExpandingButton
import com.dorbeno.kcc.viewmodel.TrackingViewModel

abstract class BaseTrackableFragment : Fragment() {

    val trackingViewModel: TrackingViewModel by activityViewModels()

    abstract val screen: Screen
    abstract val screenName: String

    /**
     * Casts the receiver, so calling it on a view that is not a Button throws ClassCastException.
     */
    fun View.getButtonText(): String {
        return (this as Button).text.toString()
    }

    /**
     * Casts the receiver in the same way, so it throws unless the view is an ExpandingButton.
     */
    fun View.getExpandingButtonText(): String {
        return (this as ExpandingButton).text.toString()
    }

    protected fun trackButton(
        screen: Screen = this.screen,
        buttonLabel: ButtonLabel,
        responseId: String?
    ) {
        trackingViewModel.selectButton(screen, buttonLabel, responseId)
    }

    /**
     * With no arguments it tracks this fragment's screen with the Close label and no response id.
     */
    protected fun trackCloseButton(
        screen: Screen = this.screen,
        buttonLabel: ButtonLabel = defaultCloseLabel,
        responseId: String? = null
    ) {
        trackButton(
            screen = screen,
            buttonLabel = buttonLabel,
            responseId = responseId
        )
    }

    private val defaultCloseLabel: ButtonLabel
        get() = ButtonLabel.Close

    override fun onDestroyView() {
        // Tracking runs before super so it happens ahead of the base Fragment's own view teardown.
        trackingViewModel.trackExitScreen(screen)
        trackingViewModel.endSegment(screenName)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackingViewModel.viewScreen(screen)
        trackingViewModel.startSegment(screenName)
    }
}

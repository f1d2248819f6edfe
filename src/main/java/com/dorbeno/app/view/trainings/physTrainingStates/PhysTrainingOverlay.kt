/*
 * Shows and hides an overlay layer and its title labels on a PhysTrainingActivity, looking each
 * view up by id on every call. showOverlay pins the overlay, which makes resetViews and
 * showHintsTemporarily return early until hideOverlay unpins it. While the overlay is unpinned,
 * showHintsTemporarily shows the labels over a gradient, and a Timer hides them three seconds
 * later by posting resetViews to the UI thread.
 */
package com.dorbeno.app.view.trainings.physTrainingStates

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.resources.ResourceIds
import com.dorbeno.app.R
import com.dorbeno.app.view.trainings.PhysTrainingActivity
import java.util.Timer
import java.util.TimerTask

internal class PhysTrainingOverlay(private val activity: PhysTrainingActivity, private val showSubtitle: Boolean, private val showSecondaryLabel: Boolean, private val isInstructionOverlay: Boolean) {
    // The names the screen builds the overlay by.
    constructor(rootView: Activity, showFeedbackIcon: Boolean, showCenterLayout: Boolean, showTrackerIcon: Boolean) :
            this(rootView as PhysTrainingActivity, showFeedbackIcon, showCenterLayout, showTrackerIcon)

    private var timer: Timer? = null
    private var isOverlayShown: Boolean = false
    private var hintsVisible: Boolean = false
    private val overlayView: View
        get() {
            return if (isInstructionOverlay) activity.findViewById(ResourceIds.overlay_instruction) else activity.findViewById(ResourceIds.overlay_big)
        }

    fun hideAll() {
        resetViews()
        // Puts back the plain background that showHintsTemporarily replaces with the gradient.
        overlayView.setBackgroundResource(R.color.transparentBlack)
        activity.findViewById<View>(ResourceIds.overlay_click_area).setOnClickListener(null)
        // Stops a pending three-second hide from firing after this call.
        timer?.cancel()
        timer = null
    }

    fun hideOverlay() {
        // This runs before the flag is cleared, so on a pinned overlay it returns early and only
        // the overlay itself is hidden.
        resetViews()
        this.isOverlayShown = false
        overlayView.visibility = View.INVISIBLE
    }

    fun showOverlay() {
        resetViews()
        this.isOverlayShown = true
        overlayView.visibility = View.VISIBLE
    }

    fun resetViews() {
        if (isOverlayShown) return
        hintsVisible = false
        overlayView.visibility = View.INVISIBLE
        activity.findViewById<TextView>(ResourceIds.overlay_title).visibility = View.INVISIBLE
        if (showSubtitle) activity.findViewById<TextView>(ResourceIds.overlay_subtitle).visibility = View.INVISIBLE
        if (showSecondaryLabel) activity.findViewById<TextView>(ResourceIds.overlay_secondary_label).visibility = View.INVISIBLE
    }

    fun setClickListener(listener: View.OnClickListener?) {
        activity.findViewById<View>(ResourceIds.overlay_click_area).setOnClickListener(listener)
    }

    fun showHintsTemporarily() {
        if (this.isOverlayShown) return
        hintsVisible = true
        overlayView.setBackgroundResource(R.drawable.phys_exercise_gradient_overlay)
        overlayView.visibility = View.VISIBLE
        activity.findViewById<TextView>(ResourceIds.overlay_title).visibility = View.VISIBLE
        if (showSubtitle) activity.findViewById<TextView>(ResourceIds.overlay_subtitle).visibility = View.VISIBLE
        if (showSecondaryLabel) activity.findViewById<TextView>(ResourceIds.overlay_secondary_label).visibility = View.VISIBLE
        // Cancelling the old timer restarts the delay, so the hints stay up for three seconds
        // after the last call.
        timer?.cancel()
        (Timer().also {
            timer = it
        }).schedule(object : TimerTask() {
            override fun run() {
                // A TimerTask runs on the Timer's own thread, so the view changes are posted to
                // the UI thread.
                activity.runOnUiThread { resetViews() }
            }
        }, 3000)
    }

    fun toggleHints() {
        // resetViews clears hintsVisible, so once the timer has fired, a toggle shows the hints
        // again.
        if (hintsVisible) resetViews()
        else showHintsTemporarily()
    }
}

/*
 * Displays step progress as a completed-count label, a remaining-steps label and a progress bar.
 * Setting completedSteps or targetSteps refreshes the bar, and setting remainingSteps refreshes
 * only its label. Initial values come from XML attributes.
 */
package com.dorbeno.app.view.fitsteps

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorbeno.app.R
import app.resources.ResourceIds
import app.resources.StyleableAttributes

class StepCompletionProgressView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    var completedSteps: Int = 0
        set(value) {
            field = value
            updateCompletedLabel()
        }

    var targetSteps: Int = 0
        set(value) {
            field = value
            updateTargetMax()
        }

    var remainingSteps: Int = 0
        set(value) {
            field = value
            updateRemainingLabel()
        }

    init {

        inflate(context, R.layout.view_step_progress, this)

        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        val ta = context.theme.obtainStyledAttributes(attrs, StyleableAttributes.step_completion_progress_view, 0, 0)
        try {
            findViewById<TextView>(ResourceIds.steps_completed).apply {
                // Attribute index 0 sets maxLines on all three text views and defaults to 1. Index
                // 1 gives the starting completed count (default 0), and index 2 gives the
                // remaining count (default 5000).
                maxLines = ta.getInt(0, 1)
            }

            findViewById<TextView>(ResourceIds.steps_remaining).apply {
                maxLines = ta.getInt(0, 1)
            }

            findViewById<TextView>(ResourceIds.steps_label).apply {
                maxLines = ta.getInt(0, 1)
            }

            // targetSteps is not read from attributes, so the bar's max stays at the layout's
            // value until a caller sets it.
            completedSteps = ta.getInt(
                1, 0
            )

            remainingSteps = ta.getInt(
                2, 5000
            )
        } finally {
            ta.recycle()
        }
    }

    private fun updateCompletedLabel() {
        findViewById<TextView>(ResourceIds.steps_completed).text = completedSteps.toString()

        updateProgress()
    }

    /**
     * The progress is set again after the max changes because ProgressBar clamps progress to its
     * max. For example, 3000 completed steps set while the max is 100 are stored as 100, and only
     * re-applying 3000 after the max becomes 5000 shows the bar 60% full.
     */
    private fun updateTargetMax() {
        findViewById<ProgressBar>(ResourceIds.steps_progress_bar).max = targetSteps

        updateProgress()
    }

    fun updateRemainingLabel() {
        findViewById<TextView>(ResourceIds.steps_remaining).text =
            context.getString(R.string.today__label__x_steps_left, remainingSteps)
    }

    fun updateProgress() {
        // The bar's value is the raw completed count, not a percentage; its fill comes from
        // comparing that count to the max set from targetSteps.
        findViewById<ProgressBar>(ResourceIds.steps_progress_bar).progress = completedSteps
    }
}

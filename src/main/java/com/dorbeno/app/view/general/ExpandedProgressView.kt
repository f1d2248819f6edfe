/*
 * A layout showing a progress bar plus a "progress of max" text label for a fractional progress
 * value.
 */
package com.dorbeno.app.view.general

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorbeno.app.R
import kotlin.math.roundToInt
import app.resources.ResourceIds

class ExpandedProgressView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    init {
        View.inflate(context, R.layout.view_expanded_progress, this)
    }

    fun updateProgress(progress: Float, max: Int) {
        // The bar runs on a doubled scale so half steps show: progress 2.5 with max 5 gives bar
        // max 10 and bar progress 5, while the label rounds 2.5 up to 3 of 5.
        findViewById<ProgressBar>(ResourceIds.progress_bar).max = max * 2
        findViewById<ProgressBar>(ResourceIds.progress_bar).progress = (2 * progress).roundToInt()
        findViewById<TextView>(ResourceIds.progress_text).text =
            resources.getString(
                R.string.card_expanded__label__progress_numbers,
                progress.roundToInt(),
                max
            )
    }
}

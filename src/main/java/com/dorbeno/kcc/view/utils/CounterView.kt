/*
 * Compound widget pairing a progress bar with a number and a unit label, inflated from a layout
 * and seeded from XML attributes. Call setMax before setProgress, because the bar position is
 * worked out from whatever max the bar holds at that moment.
 */
package com.dorbeno.kcc.view.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorbeno.app.R

class CounterView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val progressBar: ProgressBar
    private val counterText: TextView
    private val unitsText: TextView
    init {
        inflate(context,R.layout.view_counter, this)
        progressBar = findViewById(R.id.exerciseProgressBar)
        counterText = findViewById(R.id.counterText)
        unitsText = findViewById(R.id.unitsText)
        val a = context.obtainStyledAttributes(attrs,R.styleable.CounterView)
        // The progress attribute is read as a float and truncated, so a value of 2.7 shows as 2.
        progressBar.progress = a.getFloat(R.styleable.CounterView_progress,0f).toInt()
        counterText.text = a.getText(R.styleable.CounterView_counterText)
        unitsText.text = a.getText(R.styleable.CounterView_unitsText)
        // Every attribute is read before recycle, since the TypedArray must not be used after it
        // is returned.
        a.recycle()
    }

    fun setMax(max: Int) {
        progressBar.max = max
    }

    // The bar counts down while the text shows the remaining value
    fun setProgress(progress: Int) {
        // With max 60 and progress 15, the bar sits at 45 while the text reads 15.
        progressBar.progress = progressBar.max - progress
        counterText.text = progress.toString()
    }

    fun setUnitText(unit: String) {
        unitsText.text = unit
    }

}

/*
 * A radio group that inflates a row of mood options and turns the checked option into a score from
 * -1.0 to 1.0 in steps of 0.5.
 */
package com.dorbeno.app.view.general

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RadioGroup
import com.dorbeno.app.R

class EmotionalSliderView(context: Context?, attrs: AttributeSet?) : RadioGroup(
    context,
    attrs
) {
    val value: Double
        get() = when (checkedRadioButtonId) {
            // Any other id, including -1 when nothing is checked, gives 1.0.
            R.id.very_bad -> -1.0
            R.id.bad -> -0.5
            R.id.ok -> 0.0
            R.id.good -> .5
            else -> 1.0
        }

    init {
        View.inflate(context, R.layout.view_emotional_selector, this)
    }
}

/*
 * Button of an icon and a label that can widen to fill its parent, either animated or at once, and
 * shows the label only at full width. Width is driven through layoutParams.width, which onDraw
 * compares with the parent's measured width minus this view's start and end margins. Both width
 * methods use that same formula, so the label appears once either of them reaches its end.
 * setWillNotDraw(false) is needed so that onDraw runs for this layout at all.
 */
package com.dorbeno.kcc.view.utils

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import com.dorbeno.app.R

class ExpandingButton @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attributeSet, defStyle) {

    /**
     * The setters look up child views, so they work only after inflate in init; the null
     * initializers set the backing field without calling the setters.
     */
    var icon : Drawable? = null
        set(value) {
            field = value
            findViewById<ImageView>(R.id.expandedButtonIcon).setImageDrawable(value)
            invalidate()
        }

    var text: String? = null
        set(value) {
            field = value
            findViewById<TextView>(R.id.expandedButtonText).text = value
            invalidate()
        }

    init {
        inflate(context, R.layout.view_expanding_button, this)
        setWillNotDraw(false)
        val a = context.obtainStyledAttributes(attributeSet,R.styleable.ExpandingButton)
        icon = a.getDrawable(R.styleable.ExpandingButton_icon)
        text = a.getString(R.styleable.ExpandingButton_text)
        a.recycle()
    }

    fun animateWidthToParent() {
        val parentMeasuredWidth = (parent as View).measuredWidth - marginStart - marginEnd
        // Animates from the current measured width. For example, with a parent of 720 px and
        // margins of 20 px each, it goes from 120 to 680 px over 500 ms.
        val va = ValueAnimator.ofInt(measuredWidth,parentMeasuredWidth)
        va.addUpdateListener {
            val anim = it.animatedValue as Int
            val layoutParams = this@ExpandingButton.layoutParams
            layoutParams.width = anim
            // Reassigning layoutParams requests a new layout, so each frame's width takes effect.
            this@ExpandingButton.layoutParams = layoutParams
        }
        va.duration = 500
        va.start()
    }

    fun updateWidthToParent(){
        val parentMeasuredWidth = (parent as View).measuredWidth - marginStart - marginEnd
        val layoutParams = this.layoutParams
        layoutParams.width = parentMeasuredWidth
        this.layoutParams = layoutParams
        measuredWidth
    }

    // The text is only shown once the button spans the parent's width
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val textView = findViewById<TextView>(R.id.expandedButtonText)
        val width = layoutParams.width
        val maxWidth = (parent as View).measuredWidth - marginStart - marginEnd
        textView.visibility = if (width == maxWidth) View.VISIBLE else View.GONE
    }

}

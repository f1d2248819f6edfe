/*
 * Draws a row of evenly spaced rounded bars and fills them left to right up to a fractional
 * position, which a ValueAnimator animates. animateProgress sets the bar count and animates a
 * float from the current position to targetIndex + targetPartial. On each frame, updateProgress
 * splits that float into a bar index and a fill fraction. onDraw then paints the background row
 * and the filled part over it.
 */
package com.dorbeno.app.view.general

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.dorbeno.app.R

class ProgressBarsView : View {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var barSpacing = 0F
    private var barSize = 0F
    private var barCount = 1

    private var backgroundColor = 0
    private var progressColor = 0
    private var progressIndex = 0

    private var animator: ValueAnimator? = null
    private var partialFill = 0.0F

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        // Colours are read from the round_progress styleable at indexes 0 and 1, with app colours
        // as defaults.
        context.theme.obtainStyledAttributes(attributeSet, R.styleable.round_progress, 0, 0).apply {
            try {
                backgroundColor = getColor(0, ContextCompat.getColor(context, R.color.progressBarBackground))
                progressColor = getColor(1, ContextCompat.getColor(context, R.color.kaiaOcean))
                invalidate()
            } finally {
                recycle()
            }
        }
    }

    override fun onDraw(canvas: Canvas?) {
        canvas ?: return
        barSize = height.toFloat()
        // Round caps of width barSize add half a bar height at each end, so barSpacing is the line
        // length between cap centres and each gap is one barSize wide. E.g. width 300, height 10,
        // 3 bars: spacing (300 - 20 - 30) / 3 ≈ 83.3, each visible bar ≈ 93.3, and three bars plus
        // two gaps of 10 fill 300.
        barSpacing = (width - (barCount - 1) * barSize - barCount * barSize) / barCount
        drawBackground(canvas)
        drawProgress(canvas)
    }

    private fun drawBackground(canvas: Canvas) {
        paint.let {
            it.color = backgroundColor
            it.strokeCap = Paint.Cap.ROUND
            it.strokeWidth = canvas.height.toFloat()
        }
        repeat(barCount) { i ->
            canvas.drawLine(
                    barSize / 2 + i * barSpacing + i * barSize * 2,
                    barSize / 2,
                    barSize / 2 + (i + 1) * barSpacing + i * barSize * 2,
                    barSize / 2,
                    paint
            )
        }
    }

    private fun drawProgress(canvas: Canvas) {
        paint.color = progressColor
        repeat(progressIndex + 1) { i ->
            canvas.drawLine(
                    barSize / 2 + i * barSpacing + i * barSize * 2,
                    barSize / 2,
                    when (i) {
                        // Only the current bar is cut to partialFill of its length; every earlier
                        // bar is drawn full.
                        progressIndex -> barSize / 2 + i * barSpacing + i * barSize * 2 + barSpacing * partialFill
                        else -> barSize / 2 + (i + 1) * barSpacing + i * barSize * 2
                    },
                    barSize / 2,
                    paint
            )
        }
    }

    private fun updateProgress(animation: ValueAnimator) {
        val progress = animation.animatedValue as Float
        // A whole number means the previous bar is completely filled
        progressIndex = progress.toInt().let {
            if (progress % 1 == 0.0F)
                it - 1
            else
                it
        }
        // E.g. 2.0 gives index 1 with fill 1 (two full bars), 2.4 gives index 2 with fill 0.4, and
        // 0.0 gives index -1, so no bar is drawn.
        partialFill = if (progress % 1 == 0.0F)
            1F
        else
            progress % 1
        invalidate()
    }

    fun animateProgress(count: Int, targetIndex: Int, targetPartial: Float, duration: Long = 500) {
        barCount = count
        animator?.cancel()
        // Starting from the current index plus fill continues from the shown position, since whole
        // values round-trip (index 1 with fill 1 restarts at 2.0).
        animator = ValueAnimator.ofFloat(progressIndex + partialFill, targetIndex + targetPartial).apply {
            this.duration = duration
            addUpdateListener { updateProgress(it) }
        }
        animator?.start()
    }
}

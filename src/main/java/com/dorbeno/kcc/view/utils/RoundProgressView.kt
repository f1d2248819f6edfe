/*
 * Pie-style progress indicator: a background circle with a filled wedge on top that starts at the
 * top and grows clockwise with progress. Paint and both colors are created lazily, on first draw.
 */
package com.dorbeno.kcc.view.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.dorbeno.app.R
import kotlin.math.min

class RoundProgressView(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {

    private val paint by lazy { Paint() }
    private val backgroundColor by lazy { ContextCompat.getColor(context, R.color.progressBackground) }
    private val foregroundColor by lazy { ContextCompat.getColor(context, R.color.progressForeground) }

    var progress = 0f
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        paint.color = backgroundColor
        canvas?.drawCircle(width / 2f,
            height / 2f,min(width,height)/2.toFloat(),paint)
        paint.color = foregroundColor
        // The 270 degree start is straight up on Android's canvas. useCenter closes the arc
        // through the centre into a wedge, whose oval spans the full view while the circle uses
        // the shorter side.
        canvas?.drawArc(0f,0f,width.toFloat(),height.toFloat(),270f,370*progress,true, paint)
    }
}

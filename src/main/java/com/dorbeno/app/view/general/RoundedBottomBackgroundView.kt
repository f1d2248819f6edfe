/*
 * Custom view that paints a background whose bottom edge is a shallow arc, drawn as a very large
 * circle sized in onMeasure and placed in onDraw. Two styled attributes choose the paint colour
 * and whether the arc is drawn as a fill or cut out of a filled rectangle.
 */
package com.dorbeno.app.view.general

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.dorbeno.app.R

class RoundedBottomBackgroundView : View {

    // region properties
    private val backgroundPaint: Paint
    private val clearPaint: Paint = Paint().apply {
        color = Color.TRANSPARENT
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        isAntiAlias = true
    }
    private var radius: Float = 0f
    private var fillBackground: Boolean = false
    // endregion properties

    // region constructors
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        // A software layer gives the view its own bitmap, so the CLEAR xfermode in clearPaint
        // erases pixels within that bitmap.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        val typedArray = context.theme.obtainStyledAttributes(attributeSet, R.styleable.rounded_bottom_background_view, 0, 0)
        try {
            backgroundPaint = Paint().apply {
                // Indices 0 and 1 follow the attribute order of the styleable. The colour defaults
                // to kaiaWhite and the fill flag to false.
                color = typedArray.getColor(0, ContextCompat.getColor(context, R.color.kaiaWhite))
            }

            fillBackground = typedArray.getBoolean(1, false)
        } finally {
            typedArray.recycle()
        }
    }
    // endregion constructors

    // region overrides
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        canvas?.let {
            if (fillBackground) {
                it.drawRect(0f, 0f, it.width.toFloat(), it.height.toFloat(), backgroundPaint)
                // In inverted mode the rectangle is filled and the big circle is then cleared, so
                // only the slivers below the arc stay painted.
                it.drawCircle(it.width.toFloat() / 2, it.height.toFloat() - radius, radius, clearPaint)
            } else {
                it.drawCircle(it.width.toFloat() / 2, it.height.toFloat() - radius, radius, backgroundPaint)
            }
        }

    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Radius is twice the diagonal. For 300x400 that is 1000, so the centre sits at y = -600
        // and the circle reaches y ≈ 389 at the side edges, bending the bottom by about 11 px.
        radius = 2 * Math.sqrt((Math.pow(measuredWidth.toDouble(), 2.0).toFloat() + Math.pow(measuredHeight.toDouble(), 2.0).toFloat()).toDouble()).toFloat()
    }
    // endregion overrides

}

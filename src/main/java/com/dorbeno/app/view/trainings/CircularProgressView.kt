/*
 * Draws circular progress either as a ring with rounded ends or as a filled pie, holding progress
 * as an angle in degrees. The ring draws a near-full background ring, then the foreground arc from
 * the top, both through drawRoundedArc. That method reads the shared degree, strokeWidth and
 * viewWidth fields. The rects and path are reused on every draw, and setDegree animates the angle,
 * redrawing each frame.
 */
package com.dorbeno.app.view.trainings

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.dorbeno.app.R

class CircularProgressView : View {

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val foregroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val outerRect = RectF()
    private val innerRect = RectF()
    private val path = Path()
    private var animator: ValueAnimator? = null
    private var type: CircularType = CircularType.STROKE
    private var viewWidth = 0f
    private var strokeWidth = 0f
    private var degree = 0f

    var backgroundStrokeColor: Int = 0
        set(color) {
            field = color
            backgroundPaint.color = color
        }

    var foregroundStrokeColor: Int = 0
        set(color) {
            field = color
            foregroundPaint.color = color
        }

    enum class CircularType {
        STROKE,
        PIE
    }

    /**
     * The type attribute is an ordinal into CircularType, so any value other than 0 or 1 throws.
     * The progress attribute is a fraction turned into degrees.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        type = CircularType.STROKE
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.round_progress,
            0, 0).apply {

            // indices into R.styleable.round_progress
            try {
                strokeWidth = getDimensionPixelSize(4, 0).toFloat()
                backgroundStrokeColor = getColor(0, ContextCompat.getColor(context, R.color.transparent))
                foregroundStrokeColor = getColor(2, ContextCompat.getColor(context, R.color.kaiaOcean))
                degree = getFloat(3, 0f) * 360
                type = enumValues<CircularType>()[getInt(1, type.ordinal)]

                invalidate()
            } finally {
                recycle()
            }
        }
    }

    /**
     * Progress is a fraction of a turn; for example, 0.25 becomes 90 degrees, either animated over
     * 300 ms or applied at once.
     */
    fun setProgress(progress: Float, animate: Boolean) {
        if (animate) {
            setDegree(progress * 360)
        } else {
            degree = progress * 360
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        if (canvas != null) {
            when(type) {
                CircularType.STROKE -> {
                    drawStroke(canvas)
                }
                CircularType.PIE -> {
                    drawPie(canvas)
                }

            }
        }
    }

    /**
     * Angles are in degrees and canvas y grows downward, so 270 is the top; centre (50, 50) with
     * radius 40 gives (50, 10).
     */
    private fun pointOnCircle(cx: Int, cy: Int, radius: Int, degree: Float): Point {
        val point = Point()

        val degreeRadian = degree * (Math.PI / 180.0)
        val pointX = Math.round(cx + radius * Math.cos(degreeRadian)).toInt()
        val pointY = Math.round(cy + radius * Math.sin(degreeRadian)).toInt()

        point.x = pointX
        point.y = pointY

        return point
    }

    private fun drawRoundedArc(canvas: Canvas, stroke: Float, paint: Paint) {
        if (degree <= 0) {
            return
        }

        // arcTo takes the sweep modulo 360, so a full 360 would collapse the arc. The clamp is
        // written back into the degree field.
        if (degree >= 360) {
            degree = 359f
        }

        path.reset()

        // The radius runs through the middle of the stroke band: width 100 and stroke 10 give
        // centre 50 and radius 45. Both axes use the width, so the end caps line up with the arcs
        // only in a square view.
        val radius = (viewWidth / 2 - strokeWidth / 2).toInt()
        val center = (viewWidth / 2).toInt()

        val startPoint = pointOnCircle(center, center, radius, stroke)
        val endPoint = pointOnCircle(center, center, radius, stroke + degree)

        // The outer arc forward and the inner arc back enclose a band of stroke width, and the two
        // circles round its ends.
        path.arcTo(outerRect, stroke, degree)
        path.arcTo(innerRect, stroke + degree, -degree)
        path.addCircle(startPoint.x.toFloat(), startPoint.y.toFloat(), strokeWidth / 2, Path.Direction.CW)
        path.addCircle(endPoint.x.toFloat(), endPoint.y.toFloat(), strokeWidth / 2, Path.Direction.CW)

        path.close()

        canvas.drawPath(path, paint)
    }

    private fun drawPie(canvas: Canvas) {
        outerRect.set(0f, 0f, width.toFloat(), height.toFloat())
        innerRect.set(0f, 0f, width.toFloat(), height.toFloat())

        canvas.drawArc(outerRect, 0f, 360f, true, backgroundPaint)
        // The wedge starts degree before the top and sweeps clockwise up to it, so 90 fills the
        // top-left quarter.
        canvas.drawArc(innerRect,-90f-degree, degree + 0f, true, foregroundPaint)
    }

    private fun drawStroke(canvas: Canvas) {
        outerRect.set(0f, 0f, width.toFloat(), height.toFloat())
        innerRect.set(strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth)
        viewWidth = width.toFloat()
        // The background is drawn as a 359-degree ring by swapping the field, since drawRoundedArc
        // takes its sweep only from degree.
        val origDegree = degree
        degree = 359f
        drawRoundedArc(canvas, 270f, backgroundPaint)
        degree = origDegree
        drawRoundedArc(canvas, 270f, foregroundPaint)
    }

    /**
     * No invalidate, so the new type shows on the next redraw.
     */
    fun setType(type: CircularType) {
        this.type = type
    }

    fun getType(): CircularType {
        return type
    }

    /**
     * The argument is a dimension resource id, converted to pixels.
     */
    fun setStrokeWidth(width: Int) {
        strokeWidth = context.resources.getDimensionPixelSize(width).toFloat()
    }

    fun setDegree(degree: Float) {
        // Cancelling first lets the new animation start from wherever the running one had reached.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(this.degree, degree)
        animator?.duration = 300
        animator?.addUpdateListener { animation ->
            this.degree = animation.animatedValue as Float

            invalidate()
        }
        animator?.start()
    }
}

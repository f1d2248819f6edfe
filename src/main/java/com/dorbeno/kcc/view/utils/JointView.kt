/*
 * Draws a pose skeleton for the assigned body: semi-transparent lines for each confident limb,
 * then opaque circles for each linked joint, white unless their types are in highlightedTypes.
 * Joint coordinates are multiplied by the view size, and toViewX and toViewY rescale one axis by
 * the body's ratio depending on isLandscape. Setting body posts an invalidate, so the redraw is
 * queued on the UI thread.
 */
package com.dorbeno.kcc.view.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.dorbeno.kcc.utils.isTrue
import com.dorbeno.kcc.utils.packArgbColor
import com.dorbeno.shared.kcc.domain.model.body.Body
import com.dorbeno.shared.kcc.domain.model.body.Joint

class JointView : View
{
    private companion object
    {
        const val NO_COLOR = -0x1
        private val highlightColor = packArgbColor(1f, 0.65f, 0.55f)
    }

    private val paint = Paint()
    private var highlightedTypes: List<Joint.JointType> = emptyList()
    constructor(context: Context) : super(context){

    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet){

    }


    var body: Body? = null
        set(value) {
            field = value
            // post runs invalidate from the UI thread's queue even when body is assigned from
            // elsewhere.
            post{
                invalidate()
            }
        }
        get() { return field }

    private fun toViewX(joint: Joint, body: Body) : Float
    {
        val maxHeight = height * body.ratio
        // The shift applies only when the scaled height exceeds the width. Example: height 1000,
        // ratio 0.75 and width 600 give maxHeight 750 and xShift 125, so x 0.5 maps to
        // 0.5*750/0.75-125 = 375.
        val xShift = if (maxHeight > width) (height - maxHeight) / 2 else 0f
        return if (body.isLandscape) (joint.x * width).toFloat() else ((joint.x * maxHeight).toFloat() / body.ratio - xShift)
    }

    private fun toViewY(joint: Joint, body: Body) : Float
    {
        val maxWidth = width * body.ratio
        val yShift = if (maxWidth > height) (width - maxWidth) / 2 else 0f
        // This mirrors toViewX with the axes swapped and is used only for landscape bodies;
        // otherwise y is simply scaled by the height.
        return if (body.isLandscape) ((joint.y * maxWidth).toFloat() / body.ratio - yShift) else (joint.y * height).toFloat()
    }

    override fun onDraw(canvas: Canvas?)
    {
        super.onDraw(canvas)

        if (canvas == null) return

        val body = body ?: return

        for (limb in body.confidentLimbs)
        {
            val (j1, j2) = limb.joints
            // A limb counts as highlighted only when both of its end joints are; one highlighted
            // end is not enough.
            val highlighted = ((j1.type in highlightedTypes).isTrue() && (j2.type in highlightedTypes).isTrue())
            paint.strokeWidth = 20f
            paint.color = if (highlighted) highlightColor else Color.WHITE
            // Alpha is set after color because assigning a color also overwrites alpha; 115 of 255
            // makes limbs about 45% opaque.
            paint.alpha = 115
            canvas.drawLine(toViewX(j1, body), toViewY(j1, body), toViewX(j2, body), toViewY(j2, body), paint)
        }

        // Joints are drawn after limbs, so the circles sit on top of the line ends.
        for (joint in body.linkedJoints)
        {
            val highlighted = (joint.type in highlightedTypes).isTrue()
            paint.color = if (highlighted) highlightColor else Color.WHITE
            paint.alpha = 255
            canvas.drawCircle(toViewX(joint, body), toViewY(joint, body), 20f, paint)
        }
    }
}

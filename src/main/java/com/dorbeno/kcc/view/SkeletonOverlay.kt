/*
 * Draws a tracked body as a skeleton with libGDX shape renderers: confident limbs as thick lines,
 * then every linked joint as a filled circle. Joints whose type is in trackedJoints are drawn
 * larger, in highlightColor, with an outline and an optional glow. toScreenPosition maps joint
 * coordinates to pixels and needs create() to have read the screen size. Assigning skeleton hands
 * each linked joint to onJointAdded, which does nothing here. scale and growing set the pulsing
 * size of tracked joints, though nothing in this class changes them, and a Box2D world with
 * collision category bits is kept alongside.
 */
package com.dorbeno.kcc.view

import com.badlogic.gdx.ApplicationAdapter
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.graphics.g2d.SpriteBatch
import com.badlogic.gdx.graphics.glutils.ShapeRenderer
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.physics.box2d.World
import com.dorbeno.kcc.utils.KaiaColor
import com.dorbeno.shared.kcc.domain.model.body.Body
import com.dorbeno.shared.kcc.domain.model.body.Joint
import kotlin.math.min
import kotlin.math.pow

open class SkeletonOverlay(private val colorMap: Map<KaiaColor, Color>) : ApplicationAdapter() {
    /**
     * Joint types to highlight; onJointAdded overrides can also use it to pick which joints count.
     */
    var trackedJoints: List<Joint.JointType> = emptyList()
    private var batch: SpriteBatch? = null
    private var outlineRenderer: ShapeRenderer? = null
    private var jointRenderer: ShapeRenderer? = null
    private var limbRenderer: ShapeRenderer? = null
    private var glowRenderer: ShapeRenderer? = null
    var glowEnabled: Boolean = false
    var highlightColor: Color = Color.WHITE
    var screenHeight: Int? = null
    var screenWidth: Int? = null

    var skeleton: Body? = null
        set(value) {
            // Runs on every assignment, so each linked joint reaches onJointAdded again even when
            // the same body is set twice.
            field = value
            value?.let {
                it.linkedJoints.forEach { joint -> onJointAdded(joint) }
            }
        }

    /**
     * Multiplies maxRadius for tracked joints: a scale between 1 and 2 gives radii of 50 to 100.
     */
    var scale: Float = 1f
    var growing = true

    private val jointRadius = 30f
    private val lineWidth = 15f
    private val maxRadius = 50f

    /**
     * Single-bit Box2D filter categories, so they can be combined with or into masks.
     */
    val bodyCategory: Short = 0x0001
    val limbCategory: Short = 0x0002
    val coinCategory: Short = 0x0004

    private fun drawJoints(skeleton: Body) {
        jointRenderer?.begin(ShapeRenderer.ShapeType.Filled)
        skeleton.linkedJoints.forEach {
            val (x, y) = (it.x.toFloat() to it.y.toFloat()).toScreenPosition()
            val isTrackedJoint = it.type in trackedJoints
            jointRenderer?.color = if (isTrackedJoint) highlightColor else Color.WHITE
            var radius = if (isTrackedJoint) maxRadius * scale else jointRadius
            if (isTrackedJoint && glowEnabled) {
                // The glow follows the pulse. At scale 1.5 while growing, strength is 0.5 and
                // glowRadius is min(12.5, 75) = 12.5, so the ring is drawn at 15 + 125 = 140.
                // While shrinking at 1.5, glowRadius is min(112.5, 75) = 75, giving a ring of 765.
                val glowStrength = if (growing) 2 - scale else scale
                val glowRadius = min(glowStrength.toDouble().pow(2.0) * maxRadius, radius.toDouble())
                Gdx.gl.glLineWidth(lineWidth)
                glowRenderer?.begin(ShapeRenderer.ShapeType.Line)
                glowRenderer?.circle(x, y, lineWidth + 10 * glowRadius.toFloat())
                glowRenderer?.end()
            }

            jointRenderer?.circle(
                x,
                y,
                radius
            )
            if (isTrackedJoint) {
                outlineRenderer?.begin(ShapeRenderer.ShapeType.Line)
                outlineRenderer?.circle(
                    x,
                    y,
                    radius
                )
                outlineRenderer?.end()
            }
        }
        jointRenderer?.end()
    }

    private fun drawLimbs(skeleton: Body) {
        limbRenderer?.begin(ShapeRenderer.ShapeType.Line)
        skeleton.confidentLimbs.forEach { limb ->
            Gdx.gl.glLineWidth(20f)
            val (x1, y1) = (limb.joints.first.x.toFloat() to limb.joints.first.y.toFloat()).toScreenPosition()
            val (x2, y2) = (limb.joints.second.x.toFloat() to limb.joints.second.y.toFloat()).toScreenPosition()
            limbRenderer?.line(Vector2(x1, y1), Vector2(x2, y2))
        }
        limbRenderer?.end()
    }

    var drawLimbs = true
    private fun drawSkeleton() {
        // Turning drawLimbs off hides the joints too, because both draws sit behind this check;
        // limbs are drawn first so the joints are painted over them.
        if(!drawLimbs) return
        skeleton?.let {
            drawLimbs(it)
            drawJoints(it)
        }
    }

    /**
     * Returns (0, 0) until both screen dimensions have been set by create().
     */
    fun Pair<Float, Float>.toScreenPosition(): Pair<Float, Float> {
        screenHeight?.let { screenHeight ->
            screenWidth?.let { screenWidth ->
                val actualDisplayWidth = screenHeight  * 0.75f // display width at a 3:4 aspect ratio
                // If the actual width is greater than the screen, be careful of edge-cutoff
                val offset = if (actualDisplayWidth > screenWidth) {
                    (actualDisplayWidth - screenWidth) / 2f
                } else 0f
                // Scaling by actualDisplayWidth / 0.75 is the same as scaling by screenHeight. On
                // 1080x1920 the display width is 1440 and the offset is 180, so x = 0.5 maps to
                // 960 - 180 = 780.
                val x = (first * actualDisplayWidth / 0.75f) - offset
                val y = screenHeight - (second * screenHeight)
                return Pair(x, y)
            }
        }
        return Pair(0f, 0f)
    }

    open fun onJointAdded(joint: Joint) {
    }
    /**
     * Gravity is (0, -10) and bodies may sleep; the world exists from construction and is freed in
     * dispose().
     */
    val physicsWorld = World(Vector2(0f, -10f), true)

    override fun create() {
        // The screen size is read only here, so both position conversions return (0, 0) for
        // anything handled before this call.
        screenHeight = Gdx.graphics.height
        screenWidth = Gdx.graphics.width
        batch = SpriteBatch()
        // The outline colour is fixed from highlightColor at this point, while joint fills read
        // highlightColor on every frame.
        outlineRenderer = ShapeRenderer().apply { color = highlightColor }
        jointRenderer = ShapeRenderer()
        glowRenderer = ShapeRenderer().apply { color = Color.WHITE }
        limbRenderer = ShapeRenderer().apply { color = Color.WHITE }
    }

    override fun render() {
        // Only the colour buffer is cleared before each frame's drawing.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT)
        drawSkeleton()
    }

    /**
     * Null-aware calls let this run even if create() never created the renderers.
     */
    override fun dispose() {
        batch?.dispose()
        outlineRenderer?.dispose()
        jointRenderer?.dispose()
        glowRenderer?.dispose()
        limbRenderer?.dispose()
        physicsWorld.dispose()
    }


}

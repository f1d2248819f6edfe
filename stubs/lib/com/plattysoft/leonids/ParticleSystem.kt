// Stand-in for Leonids (com.plattysoft.leonids.ParticleSystem), which Maven Central doesn't serve: particles of one
// drawable fly out of an emitter view in random directions at a speed and scale from the set ranges, fade out for
// the set time before their end, and are drawn on a view laid over the parent view given by id.
package com.plattysoft.leonids

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

class ParticleSystem(
    activity: Activity,
    private val maxParticles: Int,
    drawableRedId: Int,
    private val timeToLive: Long,
    parentViewId: Int
) {
    private class Particle(
        val startX: Float, val startY: Float, val speedX: Float, val speedY: Float,
        val scale: Float, val bornAt: Long
    )

    private val parent: ViewGroup = activity.findViewById(parentViewId)
    private val drawable: Drawable = activity.getDrawable(drawableRedId)!!
    private val density = activity.resources.displayMetrics.density
    private val particles = mutableListOf<Particle>()
    private var speedMin = 0f
    private var speedMax = 0f
    private var scaleMin = 1f
    private var scaleMax = 1f
    private var fadeOutMs = 0L
    private var emitting = false
    private var perSecond = 0
    private var emitterX = 0f
    private var emitterY = 0f
    private var elapsed = 0L
    private var emitted = 0
    private var field: ParticleField? = null
    private var animator: ValueAnimator? = null

    /** Speeds in dp per millisecond. */
    fun setSpeedRange(speedMin: Float, speedMax: Float) = apply {
        this.speedMin = speedMin * density
        this.speedMax = speedMax * density
    }

    fun setScaleRange(minScale: Float, maxScale: Float) = apply {
        scaleMin = minScale
        scaleMax = maxScale
    }

    fun setFadeOut(millisecondsBeforeEnd: Long) = apply { fadeOutMs = millisecondsBeforeEnd }

    /** Emits particlesPerSecond from the emitter's centre until stopEmitting. */
    fun emit(emitter: View, particlesPerSecond: Int) {
        val emitterPos = IntArray(2).also { emitter.getLocationInWindow(it) }
        val parentPos = IntArray(2).also { parent.getLocationInWindow(it) }
        emitterX = emitterPos[0] - parentPos[0] + emitter.width / 2f
        emitterY = emitterPos[1] - parentPos[1] + emitter.height / 2f
        perSecond = particlesPerSecond
        emitting = true
        elapsed = 0L
        emitted = 0
        if (field == null) {
            field = ParticleField(parent.context).also {
                parent.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
        }
        animator?.cancel()
        animator = ValueAnimator.ofInt(0, 1).apply {
            duration = Long.MAX_VALUE / 4
            addUpdateListener { step(it.currentPlayTime) }
            start()
        }
    }

    /** New particles stop; those in flight live out their time, then the overlay goes. */
    fun stopEmitting() {
        emitting = false
    }

    private fun step(now: Long) {
        elapsed = now
        if (emitting) {
            // As many particles as the rate allows by now, never more than maxParticles at once.
            val due = (now * perSecond / 1000).toInt()
            while (emitted < due && particles.size < maxParticles) {
                val angle = Random.nextDouble(0.0, 2 * Math.PI)
                val speed = if (speedMax > speedMin) Random.nextFloat() * (speedMax - speedMin) + speedMin else speedMin
                particles += Particle(
                    emitterX, emitterY, (speed * cos(angle)).toFloat(), (speed * sin(angle)).toFloat(),
                    if (scaleMax > scaleMin) Random.nextFloat() * (scaleMax - scaleMin) + scaleMin else scaleMin, now
                )
                emitted++
            }
            emitted = maxOf(emitted, due)
        }
        particles.removeAll { now - it.bornAt >= timeToLive }
        if (!emitting && particles.isEmpty()) {
            animator?.cancel()
            animator = null
            field?.let { parent.removeView(it) }
            field = null
            return
        }
        field?.invalidate()
    }

    private inner class ParticleField(context: Context) : View(context) {
        override fun onDraw(canvas: Canvas) {
            val w = drawable.intrinsicWidth.coerceAtLeast(1)
            val h = drawable.intrinsicHeight.coerceAtLeast(1)
            for (p in particles.toList()) {
                val age = elapsed - p.bornAt
                val x = p.startX + p.speedX * age
                val y = p.startY + p.speedY * age
                val left = timeToLive - age
                drawable.alpha = if (fadeOutMs > 0 && left < fadeOutMs) (255 * left / fadeOutMs).toInt() else 255
                val hw = w * p.scale / 2
                val hh = h * p.scale / 2
                drawable.setBounds((x - hw).toInt(), (y - hh).toInt(), (x + hw).toInt(), (y + hh).toInt())
                drawable.draw(canvas)
            }
        }
    }
}

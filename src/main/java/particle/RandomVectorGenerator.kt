/*
 * Builds random konfetti velocity vectors: a speed and an angle are each drawn uniformly from the
 * minimum up to an optional maximum, then converted from polar form to x/y components. The angle
 * is in radians because it goes into cos and sin.
 */
package particle

import java.util.Random
import kotlin.math.cos
import kotlin.math.sin

import nl.dionsegijn.konfetti.models.Vector

class RandomVectorGenerator(private val random: Random) {

    private var minAngle = 0.0
    /**
     * A null maximum turns randomness off, and the matching next method returns the minimum
     * unchanged.
     */
    private var maxAngle: Double? = null
    private var minSpeed = 0f
    private var maxSpeed: Float? = null

    fun nextAngle(): Double {
        maxAngle?.let {
            // Linear interpolation: with a minimum of 0.0, a maximum of 2.0 and nextDouble
            // returning 0.25, the result is 0.5.
            return minAngle + (it - minAngle) * random.nextDouble()
        }
        return minAngle
    }

    fun nextSpeed(): Float {
        maxSpeed?.let {
            return minSpeed + (it - minSpeed) * random.nextFloat()
        }
        return minSpeed
    }

    fun nextVector(): Vector {
        val speed = nextSpeed()
        val angle = nextAngle()
        return Vector(
            speed * cos(angle).toFloat(),
            speed * sin(angle).toFloat()
        )
    }

    fun setMaxAngle(angle: Double?) {
        maxAngle = angle
    }

    fun setMaxSpeed(speed: Float?) {
        // Negative maxima are clamped to 0f, while null is kept so that speed randomness stays
        // off.
        maxSpeed = if (speed != null && speed < 0) 0f else speed
    }

    fun setMinAngle(angle: Double) {
        minAngle = angle
    }

    fun setMinSpeed(speed: Float) {
        minSpeed = if (speed < 0) 0f else speed
    }
}

// Stand-in model of the person in front of the camera, shared by the camera stand-in (which draws it) and the
// TensorFlow Lite interpreter stand-in (which finds it again in the model's input): a simple figure seen from the
// front, squatting down and up at a steady pace. Each of its 23 joints is a dot of its own hue, in the order of the
// pose model's output channels; the limbs between them are grey lines on a black background.
package standin

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sqrt

object Figure {

    /** Joints in the pose model's channel order. */
    val JOINTS = listOf(
        "ToeRight", "AnkleRight", "KneeRight", "HipRight", "HipLeft", "KneeLeft", "AnkleLeft", "ToeLeft",
        "Sacrum", "LowerBack", "UpperBack", "Neck", "Head", "EarRight", "EarLeft",
        "ThumbRight", "WristRight", "ElbowRight", "ShoulderRight", "ShoulderLeft", "ElbowLeft", "WristLeft", "ThumbLeft"
    )

    /** One squat, down and up, takes this long. */
    const val SQUAT_PERIOD_MS = 4000L

    /** Standing pose as fractions of an upright picture's width and height; the figure's right is the picture's left. */
    private val standing = mapOf(
        "ToeRight" to (0.44 to 0.89), "AnkleRight" to (0.45 to 0.85), "KneeRight" to (0.45 to 0.68),
        "HipRight" to (0.45 to 0.51), "HipLeft" to (0.55 to 0.51), "KneeLeft" to (0.55 to 0.68),
        "AnkleLeft" to (0.55 to 0.85), "ToeLeft" to (0.56 to 0.89), "Sacrum" to (0.50 to 0.50),
        "LowerBack" to (0.50 to 0.42), "UpperBack" to (0.50 to 0.31), "Neck" to (0.50 to 0.24),
        "Head" to (0.50 to 0.15), "EarRight" to (0.465 to 0.155), "EarLeft" to (0.535 to 0.155),
        "ThumbRight" to (0.375 to 0.53), "WristRight" to (0.37 to 0.50), "ElbowRight" to (0.38 to 0.39),
        "ShoulderRight" to (0.41 to 0.27), "ShoulderLeft" to (0.59 to 0.27), "ElbowLeft" to (0.62 to 0.39),
        "WristLeft" to (0.63 to 0.50), "ThumbLeft" to (0.625 to 0.53)
    )

    private val limbs = listOf(
        "ToeRight" to "AnkleRight", "AnkleRight" to "KneeRight", "KneeRight" to "HipRight", "HipRight" to "Sacrum",
        "Sacrum" to "HipLeft", "HipLeft" to "KneeLeft", "KneeLeft" to "AnkleLeft", "AnkleLeft" to "ToeLeft",
        "Sacrum" to "LowerBack", "LowerBack" to "UpperBack", "UpperBack" to "Neck", "Neck" to "Head",
        "Head" to "EarRight", "Head" to "EarLeft", "Neck" to "ShoulderRight", "Neck" to "ShoulderLeft",
        "ShoulderRight" to "ElbowRight", "ElbowRight" to "WristRight", "WristRight" to "ThumbRight",
        "ShoulderLeft" to "ElbowLeft", "ElbowLeft" to "WristLeft", "WristLeft" to "ThumbLeft"
    )

    /** How far down the squat is at this time: 0 standing, 1 at the bottom. */
    fun depth(timeMs: Long): Double = (1 - cos(2 * PI * (timeMs % SQUAT_PERIOD_MS) / SQUAT_PERIOD_MS)) / 2

    /**
     * Joint positions (fractions of an upright picture) at this time, in JOINTS order. Going down, everything from
     * the hips up (the hanging arms too) sinks, and the knees spread and bend; ankles and toes stay.
     */
    fun pose(timeMs: Long): List<Pair<Double, Double>> {
        val d = depth(timeMs)
        val drop = 0.17 * d
        return JOINTS.map { name ->
            val (x, y) = standing.getValue(name)
            when {
                name.startsWith("Toe") || name.startsWith("Ankle") -> x to y
                name.startsWith("Knee") -> (x + (if (name.endsWith("Right")) -0.04 else 0.04) * d) to (y + 0.03 * d)
                else -> x to (y + drop)
            }
        }
    }

    /** The hue (degrees) of joint i's dot. */
    fun hueOf(joint: Int): Double = joint * 360.0 / JOINTS.size

    /** The joint whose dot has this colour (0..255 channels), or -1 for background, limbs and anything unclear. */
    fun jointOfColor(r: Double, g: Double, b: Double): Int {
        val maxC = max(r, max(g, b))
        val minC = min(r, min(g, b))
        if (maxC < 90 || (maxC - minC) / maxC < 0.5) return -1
        val c = maxC - minC
        val hue = when (maxC) {
            r -> 60 * (((g - b) / c) % 6)
            g -> 60 * ((b - r) / c + 2)
            else -> 60 * ((r - g) / c + 4)
        }.let { if (it < 0) it + 360 else it }
        val step = 360.0 / JOINTS.size
        val joint = (hue / step).roundToInt() % JOINTS.size
        val off = abs(hue - joint * step).let { min(it, 360 - it) }
        return if (off <= step / 3) joint else -1
    }

    /** The figure at this time drawn upright into width x height ARGB pixels. */
    fun draw(timeMs: Long, width: Int, height: Int): IntArray {
        val pixels = IntArray(width * height) { BLACK }
        val points = pose(timeMs).map { (x, y) -> x * width to y * height }
        val limbWidth = max(2.0, height / 110.0)
        for ((a, b) in limbs) {
            line(pixels, width, height, points[JOINTS.indexOf(a)], points[JOINTS.indexOf(b)], limbWidth, GREY)
        }
        val radius = max(3.0, height / 70.0)
        points.forEachIndexed { i, p -> disc(pixels, width, height, p, radius, colorOf(i)) }
        return pixels
    }

    private const val BLACK = 0xFF000000.toInt()
    private const val GREY = 0xFF808080.toInt()

    private fun colorOf(joint: Int): Int {
        val h = hueOf(joint) / 60
        val x = 1 - abs(h % 2 - 1)
        val (r, g, b) = when (h.toInt()) {
            0 -> Triple(1.0, x, 0.0)
            1 -> Triple(x, 1.0, 0.0)
            2 -> Triple(0.0, 1.0, x)
            3 -> Triple(0.0, x, 1.0)
            4 -> Triple(x, 0.0, 1.0)
            else -> Triple(1.0, 0.0, x)
        }
        return (0xFF shl 24) or ((r * 255).roundToInt() shl 16) or ((g * 255).roundToInt() shl 8) or (b * 255).roundToInt()
    }

    private fun disc(pixels: IntArray, w: Int, h: Int, c: Pair<Double, Double>, r: Double, color: Int) {
        for (y in max(0, (c.second - r).toInt())..min(h - 1, (c.second + r).toInt())) {
            for (x in max(0, (c.first - r).toInt())..min(w - 1, (c.first + r).toInt())) {
                val dx = x + 0.5 - c.first
                val dy = y + 0.5 - c.second
                if (dx * dx + dy * dy <= r * r) pixels[y * w + x] = color
            }
        }
    }

    private fun line(pixels: IntArray, w: Int, h: Int, a: Pair<Double, Double>, b: Pair<Double, Double>, width: Double, color: Int) {
        val half = width / 2
        val vx = b.first - a.first
        val vy = b.second - a.second
        val len2 = max(1e-9, vx * vx + vy * vy)
        for (y in max(0, (min(a.second, b.second) - half).toInt())..min(h - 1, (max(a.second, b.second) + half).toInt())) {
            for (x in max(0, (min(a.first, b.first) - half).toInt())..min(w - 1, (max(a.first, b.first) + half).toInt())) {
                val px = x + 0.5 - a.first
                val py = y + 0.5 - a.second
                val t = ((px * vx + py * vy) / len2).coerceIn(0.0, 1.0)
                val dx = px - t * vx
                val dy = py - t * vy
                if (sqrt(dx * dx + dy * dy) <= half) pixels[y * w + x] = color
            }
        }
    }
}

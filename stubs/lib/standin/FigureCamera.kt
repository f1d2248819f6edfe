// Stand-in for the phone's back camera: what it sees is standin.Figure squatting in front of it. Frames come as the
// camera gives them: landscape 640x480 YUV_420_888 (full-size Y plane, U and V planes interleaved with pixel
// stride 2), turned a quarter to the left of upright, as a phone held upright sees with its sensor.
package standin

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.media.Image
import java.nio.ByteBuffer
import kotlin.math.roundToInt

object FigureCamera {
    const val WIDTH = 640
    const val HEIGHT = 480

    private class YuvImage(private val timestampNs: Long, private val planes: Array<Plane>) : Image() {
        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getWidth() = WIDTH
        override fun getHeight() = HEIGHT
        override fun getTimestamp() = timestampNs
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun getPlanes() = planes
        override fun close() {}
    }

    private class YuvPlane(private val buffer: ByteBuffer, private val rowStride: Int, private val pixelStride: Int) : Image.Plane() {
        override fun getRowStride() = rowStride
        override fun getPixelStride() = pixelStride
        override fun getBuffer(): ByteBuffer = buffer
    }

    /** The upright view (as shown on the preview) at this time of the exercise. */
    fun preview(timeMs: Long): Bitmap =
        Bitmap.createBitmap(Figure.draw(timeMs, HEIGHT, WIDTH), HEIGHT, WIDTH, Bitmap.Config.ARGB_8888)

    /** The camera frame at this time of the exercise, taken at timestampNs. */
    fun frame(timeMs: Long, timestampNs: Long): Image {
        // Upright view is HEIGHT wide and WIDTH high; frame pixel (x, y) shows upright pixel (HEIGHT-1-y, x).
        val upright = Figure.draw(timeMs, HEIGHT, WIDTH)
        val rgb = IntArray(WIDTH * HEIGHT) { i -> upright[(i % WIDTH) * HEIGHT + (HEIGHT - 1 - i / WIDTH)] }
        val y = ByteArray(WIDTH * HEIGHT)
        val vu = ByteArray(WIDTH * HEIGHT / 2)
        for (i in rgb.indices) {
            val c = rgb[i]
            y[i] = (16 + 0.257 * r(c) + 0.504 * g(c) + 0.098 * b(c)).roundToInt().coerceIn(0, 255).toByte()
        }
        for (row in 0 until HEIGHT / 2) {
            for (col in 0 until WIDTH / 2) {
                // Each chroma sample is the mean of its 2x2 block, in the BT.601 video range NV21 conversions read.
                val corners = intArrayOf(
                    rgb[2 * row * WIDTH + 2 * col], rgb[2 * row * WIDTH + 2 * col + 1],
                    rgb[(2 * row + 1) * WIDTH + 2 * col], rgb[(2 * row + 1) * WIDTH + 2 * col + 1]
                )
                val r = corners.sumOf { r(it) } / 4.0
                val g = corners.sumOf { g(it) } / 4.0
                val b = corners.sumOf { b(it) } / 4.0
                val o = row * WIDTH + 2 * col
                vu[o] = (128 + 0.439 * r - 0.368 * g - 0.071 * b).roundToInt().coerceIn(0, 255).toByte()
                vu[o + 1] = (128 - 0.148 * r - 0.291 * g + 0.439 * b).roundToInt().coerceIn(0, 255).toByte()
            }
        }
        val chroma = ByteBuffer.wrap(vu)
        val vPlane = chroma.duplicate().apply { limit(vu.size - 1) }.slice()
        val uPlane = chroma.duplicate().apply { position(1) }.slice()
        return YuvImage(
            timestampNs,
            arrayOf(YuvPlane(ByteBuffer.wrap(y), WIDTH, 1), YuvPlane(uPlane, WIDTH, 2), YuvPlane(vPlane, WIDTH, 2))
        )
    }

    private fun r(c: Int) = (c shr 16) and 0xFF
    private fun g(c: Int) = (c shr 8) and 0xFF
    private fun b(c: Int) = c and 0xFF
}

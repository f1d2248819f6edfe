// Stand-in for OpenCV's Android helpers (org.opencv.android.Utils), which the served desktop OpenCV build
// (org.openpnp:opencv, whose natives load on Linux x86-64 and Arm) doesn't have: copies an 8-bit Mat (grey, RGB or
// RGBA) into an ARGB_8888 bitmap of the same size.
package org.opencv.android

import android.graphics.Bitmap
import org.opencv.core.CvType
import org.opencv.core.Mat

object Utils {

    @JvmStatic
    fun matToBitmap(mat: Mat, bmp: Bitmap) {
        val width = mat.cols()
        val height = mat.rows()
        require(bmp.width == width && bmp.height == height) { "Mat and Bitmap sizes differ" }
        require(CvType.depth(mat.type()) == CvType.CV_8U) { "Mat must be 8-bit" }
        val channels = mat.channels()
        require(channels == 1 || channels == 3 || channels == 4) { "Mat must have 1, 3 or 4 channels" }
        val data = ByteArray(width * height * channels)
        val source = if (mat.isContinuous) mat else mat.clone()
        source.get(0, 0, data)
        val pixels = IntArray(width * height) { i ->
            val o = i * channels
            val r = data[o].toInt() and 0xFF
            val g = if (channels == 1) r else data[o + 1].toInt() and 0xFF
            val b = if (channels == 1) r else data[o + 2].toInt() and 0xFF
            val a = if (channels == 4) data[o + 3].toInt() and 0xFF else 0xFF
            (a shl 24) or (r shl 16) or (g shl 8) or b
        }
        bmp.setPixels(pixels, 0, width, 0, 0, width, height)
    }
}

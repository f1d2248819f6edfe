/*
 * Converts a three-plane YUV camera Image into a Bitmap. The planes are packed into one
 * NV21-ordered byte array and converted to an RGB Mat with OpenCV. The Mat is then handed to the
 * preprocessor with the rotation, and each intermediate Mat is released once consumed.
 */
package com.dorbeno.kcc.domain.usecase

import android.graphics.Bitmap
import android.media.Image
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

class ImageToBitmapUseCase(private val transformImageMatUseCase: ImagePreprocessor) {

    fun convertToBitmap(image: Image, rotationDegrees: Int): Bitmap {
        val rgbMat = yuvImageToMat(image)
        // rgbMat is released only after preprocess returns, so the preprocessor must not hold on
        // to it.
        return transformImageMatUseCase.preprocess(rgbMat, rotationDegrees).also { rgbMat.release() }
    }

    /** Util function to convert [Image] to [Mat]  */
    private fun yuvImageToMat(image: Image): Mat {
        val yBuffer = image.planes[0].buffer // Y
        val uBuffer = image.planes[1].buffer // U
        val vBuffer = image.planes[2].buffer // V

        val ySize = yBuffer.remaining()
        val uSize = uBuffer.remaining()
        val vSize = vBuffer.remaining()

        val nv21 = ByteArray(ySize + uSize + vSize)

        //U and V are swapped
        yBuffer[nv21, 0, ySize]
        vBuffer[nv21, ySize, vSize]
        uBuffer[nv21, ySize + vSize, uSize]

        // The Mat width is the row stride, not the image width, so any row padding becomes extra
        // columns.
        val stride = image.planes[0].rowStride

        return createYuvMat(image.height, stride, nv21)
    }
    private fun createYuvMat(height: Int, stride: Int, nv21: ByteArray): Mat {
        // NV21 needs full-height luma rows plus half-height chroma rows; for example, height 480
        // gives 720 rows.
        val yuv = Mat(height + height / 2, stride, CvType.CV_8UC1)
        yuv.put(0, 0, nv21)
        val rgb = Mat()
        Imgproc.cvtColor(yuv, rgb, Imgproc.COLOR_YUV2RGB_NV21, 3)
        yuv.release()
        return rgb
    }
}

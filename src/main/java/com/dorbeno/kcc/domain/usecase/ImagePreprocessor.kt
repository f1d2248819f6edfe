/*
 * Turns a camera frame Mat into a Bitmap for the pose model by resizing, rotating and
 * colour-converting the frame in place, in that order, then copying it into a new ARGB_8888
 * Bitmap. The caller's Mat is changed.
 */
package com.dorbeno.kcc.domain.usecase

import android.graphics.Bitmap
import com.dorbeno.kcc.data.repository.ExerciseHolder
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc

class ImagePreprocessor(private val poseModelRepository: ExerciseHolder) {
    fun preprocess(rgbMatrix: Mat, rotation: Int): Bitmap {
        val model   = poseModelRepository.model
        // Without a loaded model the defaults 192 and 256 apply.
        val reWidth = model?.androidInputWidth ?: 192
        val reHeight= model?.androidInputHeight ?: 256

        // Traced with the defaults, resize yields 256 columns by 192 rows, and the 90-degree
        // rotation then gives a frame 192 wide and 256 tall.
        resize(rgbMatrix, reHeight.toDouble(), reWidth.toDouble())
        rotateIfNeeded(rgbMatrix, rotation)
        convertColor(rgbMatrix)

        return rgbMatrix.toBitmap()
    }

    private fun resize(rgbFrame: Mat, reHeight: Double, reWidth: Double) {
        Imgproc.resize(rgbFrame, rgbFrame, Size(
                reHeight, reWidth
        ))
    }

    /**
     * Always rotates; only rotation 3 turns counterclockwise, and any other value turns clockwise.
     */
    private fun rotateIfNeeded(rgbFrame: Mat, rotation: Int) {
        Core.rotate(
                rgbFrame, rgbFrame,
                if (rotation == 3) Core.ROTATE_90_COUNTERCLOCKWISE else Core.ROTATE_90_CLOCKWISE
        )
    }

    private fun convertColor(rgbFrame: Mat) {
        Imgproc.cvtColor(    rgbFrame, rgbFrame, Imgproc.COLOR_RGB2RGBA)
    }

    private fun Mat.toBitmap(): Bitmap = Bitmap.createBitmap(    cols(), rows(), Bitmap.Config.ARGB_8888).also { Utils.matToBitmap(this, it) }

}

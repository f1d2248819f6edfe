/*
 * Locates each joint on a pose model's heatmap output. For one joint channel it finds the highest
 * cell, then smooths the channel, rescales it, clamps it and takes its log, and refines the peak
 * to sub-pixel precision. The result is returned in image units, with the raw peak value as the
 * Joint's score.
 */
package com.dorbeno.kcc.domain.usecase

import com.dorbeno.shared.kcc.domain.model.body.Joint
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.Scalar
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc
import pose.PoseModelOutput
import kotlin.math.abs

class PoseJointExtractor {
    /**
     * Joints come back in jointTypes order, and the size of jointTypes is the channel stride
     * unless the 85-channel layout applies.
     */
    fun extractJoints(poseModelOutput: PoseModelOutput, jointTypes: Array<Joint.JointType> = Joint.JointType.values()): List<Joint> =
        jointTypes.map { joint ->
            extractJoint(joint, poseModelOutput, jointTypes)
        }

    private fun extractJoint(jointType: Joint.JointType, poseModelOutput: PoseModelOutput, jointTypes: Array<Joint.JointType>): Joint {
        // Any value above -1 replaces the peak, and because the test is strict, the first of
        // several equal highest cells is kept.
        var maxVal          = -1f
        var (maxX, maxY)    = -1 to -1
        var jointCount      = jointTypes.size
        var jointIndex      = jointType.ordinal

        // Output with 85 channels per pixel: map the joint type to its channel
        if (poseModelOutput.modelOutput.size == 85 * 64 * 48) {

            // This table is indexed by the joint's ordinal, not by its position in jointTypes.
            jointIndex = intArrayOf(0, 5, 14, 23, 24, 33, 42, 47, 48, 49, 50, 51, 52, 53, 54, 55, 58, 63, 69, 70, 76, 81, 84)[jointIndex]
            jointCount = 85
        }

        val widthRange  = 0 until poseModelOutput.outputWidth
        val heightRange = 0 until poseModelOutput.outputHeight

        val cropMat = Mat(heightRange.count(), widthRange.count(), CvType.CV_32FC1)
        val data    = mutableListOf<Float>()

        for (y in heightRange) {
            for (x in widthRange) {
                val index   = y * widthRange.count() + x
                // Channels are interleaved per cell: with width 48, cell x=2, y=1 and channel 5 of
                // 85, the index is (1*48+2)*85+5 = 4255.
                val value   = poseModelOutput.modelOutput[index * jointCount + jointIndex]

                data        += value

                if (value   > maxVal) {
                    maxX    = x
                    maxY    = y
                    maxVal  = value
                }
            }
        }

        val subPixelPos = maxX.toDouble() to maxY.toDouble()
        cropMat.put(0, 0, data.toFloatArray())
        blur(cropMat)
        // Blurring lowers the peak, so a raw peak of 0.8 blurred to 0.4 gives a scale of 2 and
        // restores 0.8 at the peak cell. A non-positive blurred peak leaves the values unscaled.
        scaleByPeak(cropMat, maxVal, maxX, maxY)
        adjustContrast(cropMat)
        absolute(cropMat)
        val jp          = scaleToImage(refineSubpixel(subPixelPos, maxX, maxY, widthRange.count(), heightRange.count(), cropMat), widthRange.count(), heightRange.count())
        cropMat.release()

        return Joint(
                jp.first, jp.second, jointType, maxVal, poseModelOutput.confidenceThreshold
        )
    }

    private fun scaleToImage(pos: Pair<Double, Double>, width: Int, height: Int): Pair<Double, Double> {
        // x is scaled by width/height so both axes share one unit: with width 48 and height 64, x
        // = 47 maps to 0.75 and y = 63 maps to 1.0.
        val x = pos.first / (width - 1) * (width.toDouble() / height)
        val y = pos.second / (height - 1)
        return Pair(    x, y)
    }

    // Refines the peak position with one Newton step on the local second-order fit
    private fun refineSubpixel(pos: Pair<Double, Double>, maxX: Int, maxY: Int, w: Int, h: Int, cropMat: Mat): Pair<Double, Double> {
        var pos = pos
        // The step reads cells two away from the peak, so a peak within two cells of any border
        // keeps its integer position.
        if (maxX in 2 until w - 2 && maxY in 2 until h - 2)
        {
            val dx  = (cropMat.get(maxY, maxX + 1)[0] - cropMat.get(maxY, maxX - 1)[0]) * 0.5
            val dy  = (cropMat.get(maxY + 1, maxX)[0] - cropMat.get(maxY - 1, maxX)[0]) * 0.5
            val dxx = (cropMat.get(maxY, maxX + 2)[0] - 2.0 * cropMat.get(maxY, maxX)[0] + cropMat.get(maxY, maxX - 2)[0]) * 0.25

            val dxy = (cropMat.get(maxY + 1, maxX + 1)[0] - cropMat.get(maxY - 1, maxX + 1)[0] - cropMat.get(maxY + 1, maxX - 1)[0] + cropMat.get(maxY - 1, maxX - 1)[0]) * 0.25

            val dyy = (cropMat.get(maxY + 2, maxX)[0] - 2.0 * cropMat.get(maxY, maxX)[0] + cropMat.get(maxY - 2, maxX)[0]) * 0.25

            val det = dxx * dyy - dxy * dxy

            // A zero determinant, or an offset of three or more cells on either axis, leaves the
            // integer peak in place.
            if (det != 0.0)
            {
                val dx2 = -dyy / det * dx + dxy / det * dy
                val dy2 = dxy / det * dx + -dxx / det * dy

                if (abs(dx2) < 3.0 && abs(dy2) < 3.0)
                {
                    pos = Pair(pos.first + dx2, pos.second + dy2)
                }

            }
        }

        return pos
    }

    private fun scaleByPeak(cropMat: Mat, maxVal: Float, maxX: Int, maxY: Int) {
        val peak    = cropMat.get(maxY, maxX)[0]
        val scale   = if (peak > 0.0) maxVal / peak else 1.0

        Core.multiply(cropMat, Scalar(scale), cropMat)
    }

    private fun blur(cropMat: Mat) {
        Imgproc.GaussianBlur(cropMat, cropMat, Size(11.0, 11.0), 0.0)
    }

    /**
     * Clamping to [1e-10, 1] before the log keeps every value finite, between about -23 and 0.
     */
    private fun adjustContrast(cropMat: Mat, alpha: Double = 1e-10, beta: Double = 1.0) {
        Core.max(    cropMat, Scalar(alpha), cropMat)
        Core.min(    cropMat, Scalar(beta) , cropMat)
    }

    private fun absolute(cropMat: Mat) {
        // Takes the natural log of each value, so the refinement fits the log of the smoothed
        // heatmap.
        Core.log(cropMat, cropMat)
    }
}

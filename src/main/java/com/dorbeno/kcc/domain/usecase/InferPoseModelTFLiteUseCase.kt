/*
 * Runs the TensorFlow Lite pose detector on a Bitmap and turns its heatmap output into an adjusted
 * Body. inferPose gets the flat float output from runTFWithModelBinding. It wraps that output with
 * the width, height and confidence threshold of the current exercise model, falling back to 48x64
 * and the default threshold when no model is set. The body is extracted from this, then adjusted
 * with landscapeMode as flip and the body's ratio as amount.
 */
package com.dorbeno.kcc.domain.usecase

import android.content.Context
import android.graphics.Bitmap
import com.dorbeno.kcc.data.repository.ExerciseHolder
import com.dorbeno.kcc.utils.BenchmarkTimer
import com.dorbeno.shared.kcc.SharedKccEvaluation
import com.dorbeno.shared.kcc.domain.model.body.Body
import ml.PoseDetector
import org.tensorflow.lite.gpu.CompatibilityList
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.support.model.Model
import pose.PoseModelOutput

class InferPoseModelTFLiteUseCase(
    private val context: Context,
    private val extractBodyUseCase: ExtractBodyUseCase,
    private val benchmarkLogger: BenchmarkTimer,
    private val poseModelRepository: ExerciseHolder
) {

    // Runs on the GPU when supported, otherwise on four CPU threads
    private val tfModel: PoseDetector by lazy {
        // The check runs once, inside the lazy initializer on the first inference; later calls
        // reuse the same detector.
        val compatList: CompatibilityList = CompatibilityList()
        val options =
            if (compatList.isDelegateSupportedOnThisDevice) {
                Model.Options
                    .Builder()
                    .setDevice(Model.Device.GPU)
            } else {
                Model.Options.Builder().setNumThreads(4)
            }

        val model = options.build()
        val poseDetector = PoseDetector.newInstance(
            context,
            model
        )

        poseDetector
    }

    fun inferPose(
        bitmap: Bitmap,
        landscapeMode: Boolean,
        listener: (Bitmap) -> Unit = { },
    ): Body {
        val poseModelOutput = PoseModelOutput(
            modelOutput = runTFWithModelBinding(bitmap, listener),
            outputWidth = poseModelRepository.model?.androidOutputWidth ?: 48,
            outputHeight = poseModelRepository.model?.androidOutputHeight ?: 64,
            confidenceThreshold = poseModelRepository.model?.confidenceThreshold ?: PoseModelOutput.DEFAULT_CONFIDENCE_THRESHOLD
        )
        // The ratio comes from the output dimensions, so with the fallbacks it is 48/64 = 0.75.
        val newBody = extractBodyUseCase.extractBody(poseModelOutput)

        val adjustedBody = SharedKccEvaluation.adjustBody(
            body = newBody,
            flip = landscapeMode,
            amount = newBody.ratio
        )
        return adjustedBody
    }

    private fun runTFWithModelBinding(
        currentImageBitmap: Bitmap,
        listener: (Bitmap) -> Unit = { },
    ): FloatArray {
        val bitmapBuffer = TensorImage.fromBitmap(currentImageBitmap)

        // The listener runs before inference, so it still receives the input image if processing
        // then throws.
        listener(bitmapBuffer.bitmap)

        // Inference time is reported under this action and category.
        val results = benchmarkLogger.timeAndReport(
            action = "tensorflow_infer_duration",
            category = "kcc-device-inference-4stacks-250",
            block = { tfModel.process(bitmapBuffer) }
        )
        // Only the heatmap tensor is read. It is flattened into one FloatArray whose layout is
        // interpreted downstream using the width and height passed above.
        val inferenceResult = results.heatmapsAsTensorBuffer
        val output = inferenceResult.floatArray
        return output
    }
}

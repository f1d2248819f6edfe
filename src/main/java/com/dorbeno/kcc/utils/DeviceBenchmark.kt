/*
 * Decodes a fixed set of asset images, then times pose model creation and each inference, logging
 * every timing and sending it to Snowplow. start sets the upload flag before any metric is
 * reported, then runs the benchmark. The model is built lazily on the first inference, so its init
 * timing is reported during that first call. Each bitmap is resized and run through the model, and
 * the model is closed after the last one.
 */
package com.dorbeno.kcc.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.dorbeno.kcc.ml.Model4Stacks250
import com.dorbeno.shared.kcc.core.pose.model.PoseInput
import org.tensorflow.lite.gpu.CompatibilityList
import org.tensorflow.lite.support.image.ImageProcessor
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.support.image.ops.ResizeOp
import org.tensorflow.lite.support.model.Model

/**
 * Runs tests on the device to get metrics on the app performance
 * - model init time
 * - pose detection inference time
 */
class DeviceBenchmark(private val context: Context) {
    /**
     * Decoded eagerly at construction: five file names repeated twice give ten bitmaps, so ten
     * inferences run.
     */
    private val bitmaps = listOf(
        "image_center.jpg",
        "image_center_arms_extended.jpg",
        "image_left.jpg",
        "image_right.jpg",
        "image_center_arms_extended.jpg")
        .map{ context.assets.open(it).use { stream -> BitmapFactory.decodeStream(stream) } }
        .let { it.repeatList(2) }

    private val tfModel by lazy {
        // Uses the GPU when the delegate is supported on this device, and otherwise falls back to
        // a fixed number of CPU threads.
        val tfOptions = if(CompatibilityList().isDelegateSupportedOnThisDevice)
            Model.Options.Builder().setDevice(Model.Device.GPU).build()
        else
            Model.Options.Builder().setNumThreads(RESIZED_BITMAP_THREAD_COUNT).build()

        // The timing covers only model creation, not choosing the options.
        val inferStart = System.currentTimeMillis()
        val model = Model4Stacks250.newInstance(context, tfOptions)
        val looperInitMs = System.currentTimeMillis() - inferStart
        reportTiming("tensorflow_init_duration", looperInitMs.toString())
        model
    }

    fun start(context: Context, isUploadAllowed: Boolean) {
        Snowplow.setSnowplowUploadAllowed(context, isUploadAllowed)

        runBenchmark()
    }

    private fun runBenchmark() {
        // The built PoseInput is discarded, because only the timings reported during inference
        // matter here.
        bitmaps.forEach { bitmap ->
            buildInput(bitmap)
        }
        tfModel.close()
    }

    private fun buildInput(bitmap: Bitmap): PoseInput =
        PoseInput(
            heatmaps = inferHeatmaps(bitmap),
            xLen = 48,
            yLen = 64
        )

    /**
     * Appends the whole list `times` times in order, so [a, b] repeatList 2 gives [a, b, a, b].
     */
    private infix fun <T> List<T>.repeatList(times: Int): List<T> =
        ArrayList<T>().let { results ->
            repeat(times) { results.addAll(this) }
            results
        }

    private fun inferHeatmaps(bitmap: Bitmap): FloatArray {
        val tfImage = TensorImage.fromBitmap(bitmap)
        // ResizeOp takes height first, so the target is 256 high by 192 wide.
        val imageProcessor = ImageProcessor.Builder()
            .add(ResizeOp(INFERENCE_IMAGE_HEIGHT, INFERENCE_IMAGE_WIDTH, ResizeOp.ResizeMethod.BILINEAR))
            .build()
        imageProcessor.process(tfImage)

        // Only the model call is timed, so the resize above is excluded.
        val inferStart = System.currentTimeMillis()
        val model4stacks = tfModel.process(tfImage)
        val inferenceMs = System.currentTimeMillis() - inferStart
        reportTiming("tensorflow_infer_duration", inferenceMs.toString())

        // The heatmap tensor is returned as a flat float array.
        return model4stacks.heatmapsAsTensorBuffer.floatArray
    }


    /**
     * Every metric carries the same tag, which names this model variant.
     */
    private fun reportTiming(metric: String, value: String) {
        val tag = "kcc-device-benchmark-4stacks-250"
        "$metric $tag: $value".log()

        Snowplow.track(
            metric,
            value,
            arrayOf(tag)
        )
    }

    companion object {
        /**
         * Only used when the GPU delegate is unsupported.
         */
        private const val RESIZED_BITMAP_THREAD_COUNT = 4
        private const val INFERENCE_IMAGE_HEIGHT = 256
        private const val INFERENCE_IMAGE_WIDTH = 192
    }
}

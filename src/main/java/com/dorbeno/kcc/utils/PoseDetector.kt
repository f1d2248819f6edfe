/*
 * Runs a one-off on-device benchmark of a pose model and reports the results as metrics.
 * Construction decodes the sample assets into bitmaps. setup initialises Snowplow and checks GPU
 * delegate support and the device model name. If either check passes, it loads the model on the
 * GPU, times the initialisation and one inference per sample bitmap, then closes the model. Each
 * metric is logged and sent tagged with the benchmark source.
 */
package com.dorbeno.kcc.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import java.util.Locale
import ml.PoseDetector as PoseModel
import org.tensorflow.lite.gpu.CompatibilityList
import org.tensorflow.lite.support.image.ImageProcessor
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.support.image.ops.ResizeOp
import org.tensorflow.lite.support.model.Model
import pose.PoseModelOutput
import ui.ErrorLogger

class PoseDetector(private val appContext: Context) {
    /**
     * Decoded eagerly when the detector is built, so every named asset must exist. Five names, one
     * of them repeated, are then doubled, giving ten bitmaps.
     */
    private val sampleImages = listOf(
        "image_center.jpg",
        "image_center_arms_extended.jpg",
        "image_left.jpg",
        "image_right.jpg",
        "image_center_arms_extended.jpg"
    ).map {
        appContext.assets.open(it).use { inputStream ->
            BitmapFactory.decodeStream(inputStream)
        }
    }.let {
        it.repeatList(2)
    }

    private fun runInference() {
        val detector = loadModel()
        // The parsed outputs are not kept; only the timings reported inside inferHeatmaps are used
        // here.
        sampleImages.forEach { buildInput(detector, it) }
        detector.close()
    }

    private fun loadModel(): PoseModel {
        val poseOptions = Model.Options.Builder()
            .setDevice(Model.Device.GPU)
            .build()
        val startTime = System.currentTimeMillis()
        // Only newInstance is inside the timed span, so the reported init duration excludes
        // building the options.
        return PoseModel.newInstance(appContext, poseOptions).also {
            val endTime = System.currentTimeMillis()
            val duration = endTime - startTime
            reportMetric("tensorflow_init_duration", "$duration")
        }
    }

    private fun buildInput(detector: PoseModel, bitmap: Bitmap): PoseModelOutput {
        return inferHeatmaps(detector, bitmap).let {
            PoseModelOutput(it, 48, 64)
        }
    }

    /**
     * Appends the whole list the given number of times in order; for example, [a,b] with 2 gives
     * [a,b,a,b], and 0 gives an empty list.
     */
    private fun <T> List<T>.repeatList(repeat: Int): MutableList<T> {
        val list = mutableListOf<T>()
        repeat(repeat) {
            list.addAll(this)
        }
        return list
    }

    private fun inferHeatmaps(
        detector: PoseModel,
        bitmap: Bitmap
    ): FloatArray {
        // Create a TensorImage from the Bitmap
        val tensorImage = TensorImage.fromBitmap(bitmap)
        // The resize step runs before the start time is taken, so it is not counted in the
        // inference duration.
        ImageProcessor.Builder()
            .add(ResizeOp(256, 192, ResizeOp.ResizeMethod.BILINEAR))
            .build()
            .process(tensorImage)

        val startTime = System.currentTimeMillis()
        val poseData = detector.process(tensorImage)
        val endTime = System.currentTimeMillis()
        val duration = endTime - startTime
        reportMetric(BenchmarkTimer.INFER_DURATION_EVENT, "$duration")

        // Get the heatmaps TensorBuffer and return the underlying FloatArray
        return poseData.heatmapsAsTensorBuffer.floatArray
    }

    private fun reportMetric(metricName: String, metricValue: String) {
        ErrorLogger.log(
            "$metricName ${BenchmarkTimer.BENCHMARK_SOURCE}: $metricValue"
        )
        Snowplow.logEvent(
            metricName,
            metricValue,
            arrayOf(BenchmarkTimer.BENCHMARK_SOURCE)
        )
    }

    fun setup(appContext: Context, devMode: Boolean) {
        Snowplow.init(appContext, devMode = devMode)

        // Both sides are upper-cased with Locale.ROOT, so the contains check ignores case and the
        // device locale.
        val modelName = Build.MODEL.uppercase(Locale.ROOT)
        val modelBrand = "Pixel".uppercase(Locale.ROOT)
        // true or false
        val isPixelDevice = modelName.contains(modelBrand)

        // Check if GPU delegate can be used for inference
        val compatList = CompatibilityList()
        // true or false
        val isSupported = compatList.isDelegateSupportedOnThisDevice

        // Run inference test on device if GPU delegate is available or this is a Pixel device
        if (isSupported || isPixelDevice) {
            // Inference runs before the two capability metrics are reported, so its timings are
            // sent first.
            runInference()
        }

        // Report whether GPU delegate is available for TensorFlow inference
        reportMetric("gpu_delegate_supported", "$isSupported")
        // Report whether this is a Pixel device
        reportMetric("is_pixel_device", "$isPixelDevice")
    }
}

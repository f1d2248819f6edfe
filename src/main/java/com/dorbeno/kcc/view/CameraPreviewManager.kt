/*
 * Starts the back camera with CameraX and binds an analysis stream to the caller's lifecycle, plus
 * an on-screen preview when a PreviewView is given. The sizes come from integer resources, and the
 * display rotation is read once before the camera provider is ready. When the provider future
 * completes, its listener builds both use cases on the main executor. Each YUV_420_888 frame is
 * passed to imageCallback together with that rotation. Other formats and bind failures are logged
 * and reported through errorCallback.
 */
package com.dorbeno.kcc.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ImageFormat
import android.media.Image
import android.util.Size
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.dorbeno.kcc.utils.getDisplayRotation
import com.dorbeno.app.R
import java.util.concurrent.Executors
import ui.ErrorLogger

object CameraPreviewManager {

    /**
     * Lives as long as the object, so it outlives any single camera binding.
     */
    private val analyzerExecutor = Executors.newSingleThreadExecutor()

    @SuppressLint("UnsafeExperimentalUsageError")
    fun startCamera(
        context: Context,
        view: PreviewView?,
        lifecycleOwner: LifecycleOwner,
        imageCallback: (Image, Int) -> Unit,
        errorCallback: () -> Unit
    ) {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        val previewSize = Size(
                context.resources.getInteger(R.integer.preview_width),
                context.resources.getInteger(R.integer.preview_height)
        )
        val analyzerSize = Size(
                context.resources.getInteger(R.integer.analyzer_width),
                context.resources.getInteger(R.integer.analyzer_height)
        )
        // Read once here, so frames analyzed later, even after the device turns, are reported with
        // this same value.
        val rotation = context.getDisplayRotation()

        // The listener runs on the main executor only after the future has completed, so get()
        // returns at once instead of waiting.
        cameraProviderFuture.addListener(Runnable {
            val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()
            val preview = Preview.Builder()
                    .setTargetResolution(previewSize)
                    .build()
                    .also {
                        // With a null view the preview is still built, but it gets no surface
                        // provider and is left out of the bound use cases below.
                        view?.apply { it.setSurfaceProvider(surfaceProvider) }
                    }

            // With KEEP_ONLY_LATEST, frames that arrive while the analyzer is busy are dropped
            // except the newest, so a slow imageCallback lowers the analysis rate instead of
            // queueing frames.
            val imageAnalysis = ImageAnalysis.Builder()
                    .setTargetResolution(analyzerSize)
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()
            // All calls share one single-thread executor, so frames are handled one at a
            // time off the main thread.
            imageAnalysis.setAnalyzer(analyzerExecutor, ImageAnalysis.Analyzer { imageProxy ->
                val mediaImage = imageProxy.image
                // A null image also fails this check and takes the error branch, so errorCallback
                // can fire once for every bad frame.
                if (mediaImage?.format == ImageFormat.YUV_420_888) {
                    // The callback must finish with the image before it returns, because the proxy
                    // is closed right afterwards.
                    imageCallback(mediaImage, rotation)
                }else{
                    ErrorLogger.log("Unsupported image format from camera: ${imageProxy.image?.format}")
                    errorCallback()
                }
                // Closing hands the frame back to CameraX; an unclosed frame stops further frames
                // from being delivered.
                imageProxy.close()
            })
            val useCases = if (view == null) arrayOf(imageAnalysis) else arrayOf(imageAnalysis, preview)
            try {
                cameraProvider.apply {
                    // Clears any use cases bound by an earlier call before the new set is bound.
                    unbindAll()
                    bindToLifecycle(
                            lifecycleOwner,
                            CameraSelector.DEFAULT_BACK_CAMERA,
                            *useCases
                    )
                }
            } catch (exc: Exception) {
                // bindToLifecycle throws when the use cases cannot be bound, for example when
                // there is no back camera.
                ErrorLogger.logError(exc)
                errorCallback()
            }
        }, ContextCompat.getMainExecutor(context))
    }
}

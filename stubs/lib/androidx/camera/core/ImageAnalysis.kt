// Stand-in for CameraX's frame analysis (androidx.camera.core.ImageAnalysis): hands each camera frame to the analyzer
// on its executor; with STRATEGY_KEEP_ONLY_LATEST, frames that come while the analyzer still holds one are dropped.
package androidx.camera.core

import android.media.Image
import android.util.Size
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class ImageAnalysis private constructor(val targetResolution: Size?, val backpressureStrategy: Int) : UseCase() {

    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    private var executor: Executor? = null
    private var analyzer: Analyzer? = null
    private val busy = AtomicBoolean(false)

    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.executor = executor
        this.analyzer = analyzer
    }

    override fun onFrame(image: Image, upright: () -> android.graphics.Bitmap) {
        val analyzer = analyzer ?: return
        val executor = executor ?: return
        // Frames arriving while busy are dropped, whereas CameraX's keep-only-latest delivers the
        // newest frame after close; the strategy argument is ignored.
        if (!busy.compareAndSet(false, true)) return
        val proxy = object : ImageProxy {
            override val image: Image? = image
            override val format = image.format
            override val width = image.width
            override val height = image.height
            // Unlike CameraX, close doesn't close the Image.
            override fun close() {
                busy.set(false)
            }
        }
        executor.execute { analyzer.analyze(proxy) }
    }

    class Builder {
        private var resolution: Size? = null
        private var strategy = STRATEGY_KEEP_ONLY_LATEST

        fun setTargetResolution(resolution: Size) = apply { this.resolution = resolution }

        fun setBackpressureStrategy(strategy: Int) = apply { this.strategy = strategy }

        fun build() = ImageAnalysis(resolution, strategy)
    }

    companion object {
        const val STRATEGY_KEEP_ONLY_LATEST = 0
    }
}

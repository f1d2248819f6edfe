// Stand-in for CameraX's preview (androidx.camera.core.Preview): shows each camera frame, upright, on the surface
// provider's view (a PreviewView), on the main thread, skipping frames the screen hasn't caught up with.
package androidx.camera.core

import android.graphics.Bitmap
import android.media.Image
import android.os.Handler
import android.os.Looper
import android.util.Size
import java.util.concurrent.atomic.AtomicBoolean

class Preview private constructor(val targetResolution: Size?) : UseCase() {

    fun interface SurfaceProvider {
        fun onFrame(frame: Bitmap)
    }

    private var surfaceProvider: SurfaceProvider? = null
    private val main = Handler(Looper.getMainLooper())
    private val pending = AtomicBoolean(false)

    fun setSurfaceProvider(surfaceProvider: SurfaceProvider?) {
        this.surfaceProvider = surfaceProvider
    }

    override fun onFrame(image: Image, upright: () -> Bitmap) {
        val provider = surfaceProvider ?: return
        if (!pending.compareAndSet(false, true)) return
        val frame = upright()
        main.post {
            pending.set(false)
            provider.onFrame(frame)
        }
    }

    class Builder {
        private var resolution: Size? = null

        fun setTargetResolution(resolution: Size) = apply { this.resolution = resolution }

        fun build() = Preview(resolution)
    }
}

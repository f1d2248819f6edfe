// Stand-in for CameraX's camera provider (androidx.camera.lifecycle.ProcessCameraProvider): the phone's camera is a
// device that isn't here, so the bound camera is standin.FigureCamera. While the lifecycle owner is started it
// takes FRAMES_PER_SECOND frames a second of the figure squatting, timed from when the camera was bound, and feeds
// each bound use case; it stops when the owner stops and unbinds when it is destroyed.
package androidx.camera.lifecycle

import android.content.Context
import android.os.SystemClock
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import standin.FigureCamera

class ProcessCameraProvider private constructor() {

    private inner class Binding(val owner: LifecycleOwner, val useCases: List<UseCase>) : DefaultLifecycleObserver {
        private val boundAt = SystemClock.elapsedRealtimeNanos()
        private var running: ScheduledFuture<*>? = null

        override fun onStart(owner: LifecycleOwner) {
            running = camera.scheduleAtFixedRate({ takeFrame() }, 0, 1000L / FRAMES_PER_SECOND, TimeUnit.MILLISECONDS)
        }

        override fun onStop(owner: LifecycleOwner) {
            stop()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            unbind(this)
        }

        fun stop() {
            running?.cancel(false)
            running = null
        }

        private fun takeFrame() {
            val now = SystemClock.elapsedRealtimeNanos()
            val timeMs = (now - boundAt) / 1_000_000
            val image = FigureCamera.frame(timeMs, now)
            useCases.forEach { it.onFrame(image) { FigureCamera.preview(timeMs) } }
        }
    }

    private val camera = Executors.newSingleThreadScheduledExecutor { Thread(it, "standin-camera").apply { isDaemon = true } }
    private val bindings = mutableListOf<Binding>()

    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector, vararg useCases: UseCase) {
        check(lifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
            "Trying to create use case mediator with destroyed lifecycle."
        }
        val binding = Binding(lifecycleOwner, useCases.toList())
        synchronized(bindings) { bindings += binding }
        lifecycleOwner.lifecycle.addObserver(binding)
    }

    fun unbindAll() {
        synchronized(bindings) { bindings.toList() }.forEach { unbind(it) }
    }

    private fun unbind(binding: Binding) {
        binding.stop()
        binding.owner.lifecycle.removeObserver(binding)
        synchronized(bindings) { bindings -= binding }
    }

    companion object {
        const val FRAMES_PER_SECOND = 15
        private val instance by lazy { ProcessCameraProvider() }

        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> = Futures.immediateFuture(instance)
    }
}

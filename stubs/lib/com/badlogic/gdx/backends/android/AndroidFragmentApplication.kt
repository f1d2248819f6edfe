// Stand-in for libGDX's Android fragment application (com.badlogic.gdx.backends.android.AndroidFragmentApplication):
// libGDX's Android GL backend can't run here (native code built for Android, OpenGL ES), so this fragment runs the
// game's own ApplicationListener loop without drawing: create (and resize) on the first frame once resumed, then
// render every frame with Gdx.graphics' delta time (about 60 a second on the main thread), pause and resume with
// the fragment, dispose when it is destroyed. libGDX's own natives (gdx-platform natives-desktop) are loaded so the
// game's buffers, textures and Box2D world work; Gdx.files' internal files are the app's assets.
package com.badlogic.gdx.backends.android

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.badlogic.gdx.Application
import com.badlogic.gdx.ApplicationListener
import com.badlogic.gdx.ApplicationLogger
import com.badlogic.gdx.Audio
import com.badlogic.gdx.Files
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Graphics
import com.badlogic.gdx.Input
import com.badlogic.gdx.LifecycleListener
import com.badlogic.gdx.Net
import com.badlogic.gdx.Preferences
import com.badlogic.gdx.utils.Clipboard
import com.badlogic.gdx.utils.GdxNativesLoader
import standin.NoDrawGl

open class AndroidFragmentApplication : Fragment(), Application {

    /** The hosting activity implements this; exit() is passed to it. */
    interface Callbacks {
        fun exit()
    }

    protected lateinit var graphics: AndroidGraphics
    private var listener: ApplicationListener? = null
    private lateinit var files: Files
    private var callbacks: Callbacks? = null
    private val runnables = mutableListOf<Runnable>()
    private val lifecycleListeners = mutableListOf<LifecycleListener>()
    private val handler = Handler(Looper.getMainLooper())
    private var created = false
    private var running = false
    private var lastWidth = -1
    private var lastHeight = -1
    private var logLevel = Application.LOG_INFO
    private var logger: ApplicationLogger = object : ApplicationLogger {
        override fun log(tag: String, message: String) { Log.i(tag, message) }
        override fun log(tag: String, message: String, exception: Throwable) { Log.i(tag, message, exception) }
        override fun error(tag: String, message: String) { Log.e(tag, message) }
        override fun error(tag: String, message: String, exception: Throwable) { Log.e(tag, message, exception) }
        override fun debug(tag: String, message: String) { Log.d(tag, message) }
        override fun debug(tag: String, message: String, exception: Throwable) { Log.d(tag, message, exception) }
    }

    private val frame = object : Runnable {
        override fun run() {
            if (!running) return
            renderFrame()
            handler.postDelayed(this, FRAME_MS)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the activity and the parent fragment are tried; libGDX also tries the target
        // fragment before throwing.
        callbacks = context as? Callbacks ?: parentFragment as? Callbacks
            ?: throw RuntimeException("Missing AndroidFragmentApplication.Callbacks. Please implement AndroidFragmentApplication.Callbacks on the parent activity, fragment or target fragment.")
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    /**
     * The config is ignored, unlike libGDX, which sets up its GL surface, sensors and wake lock
     * from it.
     */
    @JvmOverloads
    fun initializeForView(
        listener: ApplicationListener,
        config: AndroidApplicationConfiguration = AndroidApplicationConfiguration()
    ): View {
        GdxNativesLoader.load()
        this.listener = listener
        graphics = AndroidGraphics(requireActivity())
        files = NoDrawGl.files(requireActivity())
        makeCurrent()
        return graphics.view
    }

    private fun makeCurrent() {
        // Gdx.input, Gdx.audio and Gdx.net are left as they were, while libGDX points them at this
        // fragment's own.
        Gdx.app = this
        Gdx.graphics = graphics.gdxGraphics
        Gdx.gl = NoDrawGl.gl20
        Gdx.gl20 = NoDrawGl.gl20
        Gdx.gl30 = null
        Gdx.files = files
    }

    override fun onResume() {
        super.onResume()
        if (listener == null) return
        makeCurrent()
        if (created) {
            synchronized(lifecycleListeners) { lifecycleListeners.forEach { it.resume() } }
            listener?.resume()
        }
        graphics.resetClock()
        running = true
        handler.post(frame)
    }

    override fun onPause() {
        stopLoop()
        if (created) {
            synchronized(lifecycleListeners) { lifecycleListeners.forEach { it.pause() } }
            listener?.pause()
        }
        super.onPause()
    }

    override fun onDestroy() {
        stopLoop()
        if (created) {
            synchronized(lifecycleListeners) { lifecycleListeners.forEach { it.dispose() } }
            listener?.dispose()
            created = false
        }
        super.onDestroy()
    }

    private fun stopLoop() {
        running = false
        handler.removeCallbacks(frame)
    }

    private fun renderFrame() {
        val listener = listener ?: return
        // libGDX creates the game once its surface has a size (onSurfaceChanged), so the game reads its screen size
        if (!created && (graphics.width == 0 || graphics.height == 0)) return
        makeCurrent()
        graphics.startFrame(SystemClock.elapsedRealtimeNanos())
        if (!created) {
            listener.create()
            created = true
        }
        if (graphics.width != lastWidth || graphics.height != lastHeight) {
            lastWidth = graphics.width
            lastHeight = graphics.height
            listener.resize(lastWidth, lastHeight)
        }
        val pending = synchronized(runnables) { runnables.toList().also { runnables.clear() } }
        pending.forEach { it.run() }
        listener.render()
    }

    override fun getApplicationListener(): ApplicationListener? = listener
    override fun getGraphics(): Graphics = graphics.gdxGraphics
    /**
     * Audio, input, net and the clipboard give null here, while libGDX's Android backend returns
     * working ones.
     */
    override fun getAudio(): Audio? = null
    override fun getInput(): Input? = null
    override fun getFiles(): Files = files
    override fun getNet(): Net? = null

    override fun log(tag: String, message: String) { if (logLevel >= Application.LOG_INFO) logger.log(tag, message) }
    override fun log(tag: String, message: String, exception: Throwable) { if (logLevel >= Application.LOG_INFO) logger.log(tag, message, exception) }
    override fun error(tag: String, message: String) { if (logLevel >= Application.LOG_ERROR) logger.error(tag, message) }
    override fun error(tag: String, message: String, exception: Throwable) { if (logLevel >= Application.LOG_ERROR) logger.error(tag, message, exception) }
    override fun debug(tag: String, message: String) { if (logLevel >= Application.LOG_DEBUG) logger.debug(tag, message) }
    override fun debug(tag: String, message: String, exception: Throwable) { if (logLevel >= Application.LOG_DEBUG) logger.debug(tag, message, exception) }
    override fun setLogLevel(logLevel: Int) { this.logLevel = logLevel }
    override fun getLogLevel() = logLevel
    override fun setApplicationLogger(applicationLogger: ApplicationLogger) { logger = applicationLogger }
    override fun getApplicationLogger() = logger

    override fun getType() = Application.ApplicationType.Android
    override fun getVersion() = Build.VERSION.SDK_INT
    override fun getJavaHeap() = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()
    override fun getNativeHeap() = android.os.Debug.getNativeHeapAllocatedSize()

    /**
     * libGDX returns preferences kept in a SharedPreferences file of that name; here the call
     * throws.
     */
    override fun getPreferences(name: String): Preferences =
        throw UnsupportedOperationException("The game's preferences are not part of this stand-in")

    override fun getClipboard(): Clipboard? = null

    override fun postRunnable(runnable: Runnable) {
        synchronized(runnables) { runnables += runnable }
    }

    override fun exit() {
        handler.post { callbacks?.exit() }
    }

    override fun addLifecycleListener(listener: LifecycleListener) {
        synchronized(lifecycleListeners) { lifecycleListeners += listener }
    }

    override fun removeLifecycleListener(listener: LifecycleListener) {
        synchronized(lifecycleListeners) { lifecycleListeners -= listener }
    }

    private companion object {
        const val FRAME_MS = 16L
    }
}

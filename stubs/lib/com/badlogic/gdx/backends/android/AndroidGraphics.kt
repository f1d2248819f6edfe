// Stand-in for libGDX's Android graphics (com.badlogic.gdx.backends.android.AndroidGraphics): libGDX's Android GL
// backend can't run here, so the game's view is a plain view that nothing is drawn on, and Gdx.gl is
// standin.NoDrawGl's GL that answers the game's set-up calls and draws nothing. It keeps the frame timing the game
// reads through Gdx.graphics (delta time, frames per second, frame id) and the view's size.
package com.badlogic.gdx.backends.android

import android.content.Context
import android.view.View
import com.badlogic.gdx.Graphics
import standin.NoDrawGl

class AndroidGraphics internal constructor(context: Context) {

    val view: View = View(context)

    internal var deltaTime = 0f
    internal var frameId = -1L
    private var lastFrameNs = -1L
    private var fpsFrames = 0
    private var fpsSince = 0L
    internal var framesPerSecond = 0

    internal val gdxGraphics: Graphics = NoDrawGl.graphics(this)

    internal val width get() = view.width
    internal val height get() = view.height
    internal val density get() = view.resources.displayMetrics.density

    /** Called at the start of each frame: delta since the previous one, and the frame rate over the last second. */
    internal fun startFrame(nowNs: Long) {
        deltaTime = if (lastFrameNs < 0) 0f else (nowNs - lastFrameNs) / 1e9f
        lastFrameNs = nowNs
        frameId++
        if (fpsSince == 0L) fpsSince = nowNs
        fpsFrames++
        if (nowNs - fpsSince >= 1_000_000_000L) {
            framesPerSecond = fpsFrames
            fpsFrames = 0
            fpsSince = nowNs
        }
    }

    /** After a pause the first frame's delta starts again from zero. */
    internal fun resetClock() {
        lastFrameNs = -1L
    }
}

// Stand-in for CameraX's frame handle (androidx.camera.core.ImageProxy): one camera frame for an analyzer, to be
// closed when done so the next frame can come.
package androidx.camera.core

import android.media.Image

interface ImageProxy : AutoCloseable {
    val image: Image?
    val format: Int
    val width: Int
    val height: Int

    override fun close()
}

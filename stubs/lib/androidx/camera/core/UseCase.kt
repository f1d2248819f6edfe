// Stand-in for CameraX's use-case base (androidx.camera.core.UseCase): what a bound camera feeds (see
// ProcessCameraProvider).
package androidx.camera.core

import android.media.Image

abstract class UseCase {
    /** One camera frame for this use case; upright is the frame as a picture for the screen. */
    internal abstract fun onFrame(image: Image, upright: () -> android.graphics.Bitmap)
}

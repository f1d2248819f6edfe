// Stand-in for CameraX's camera choice (androidx.camera.core.CameraSelector): the phone's camera is a device that
// isn't here, so CameraX is stood in for by the classes it is called through (see ProcessCameraProvider).
package androidx.camera.core

class CameraSelector private constructor(val lensFacing: Int) {
    companion object {
        const val LENS_FACING_BACK = 1

        @JvmField
        val DEFAULT_BACK_CAMERA = CameraSelector(LENS_FACING_BACK)
    }
}

// Stand-in for OpenCV's Android loader (org.opencv.android.OpenCVLoader), which the served desktop OpenCV build
// (org.openpnp:opencv) doesn't have: loads that build's native library for this machine (Linux x86-64 or Arm).
package org.opencv.android

object OpenCVLoader {

    /** True once OpenCV's native library is loaded. */
    @JvmStatic
    fun initDebug(): Boolean = try {
        nu.pattern.OpenCV.loadLocally()
        true
    } catch (e: Throwable) {
        false
    }
}

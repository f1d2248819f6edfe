// Stand-in for TensorFlow Lite's GPU delegate whitelist (org.tensorflow.lite.gpu.CompatibilityList): the GPU delegate
// is native code built for Android only and there is no GPU here, so no device is supported.
package org.tensorflow.lite.gpu

class CompatibilityList : AutoCloseable {

    val isDelegateSupportedOnThisDevice: Boolean
        get() = false

    override fun close() {}
}

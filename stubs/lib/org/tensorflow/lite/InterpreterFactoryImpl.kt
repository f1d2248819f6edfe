// Stand-in for the TensorFlow Lite runtime's interpreter factory (org.tensorflow.lite.InterpreterFactoryImpl, which
// tensorflow-lite-api looks up by name): TensorFlow Lite's native runtime is built for Android only and the pose
// model file isn't in the project, so every model is run by PoseModelInterpreter, the stand-in for the pose model.
package org.tensorflow.lite

import java.io.File
import java.nio.ByteBuffer
import org.tensorflow.lite.nnapi.NnApiDelegate

class InterpreterFactoryImpl : InterpreterFactoryApi {

    override fun create(modelFile: File, options: InterpreterApi.Options): InterpreterApi = PoseModelInterpreter()

    override fun create(byteModel: ByteBuffer, options: InterpreterApi.Options): InterpreterApi = PoseModelInterpreter()

    override fun runtimeVersion(): String = "2.13.0"

    override fun schemaVersion(): String = "3"

    override fun createNnApiDelegateImpl(options: NnApiDelegate.Options): NnApiDelegate.PrivateInterface =
        throw UnsupportedOperationException("NNAPI is an Android service")
}

// Stand-in for the TensorFlow Lite interpreter running the pose model (native code built for Android only, and the
// model file isn't in the project). Like the model it stands for, it takes a 192x256 RGB picture (NHWC, float32 or
// uint8) and gives 48x64 heatmaps, one channel per joint (standin.Figure.JOINTS order), interleaved per pixel. It
// finds each joint of the camera stand-in's figure by the hue of its dot in the picture, wherever the project's own
// pre-processing put it, and puts a Gaussian peak at that spot of the joint's heatmap; a joint not in the picture
// gets an empty heatmap.
package org.tensorflow.lite

import java.nio.ByteBuffer
import kotlin.math.exp
import standin.Figure

class PoseModelInterpreter : InterpreterApi {

    private class PoseTensor(
        private val name: String,
        private val index: Int,
        private val shape: IntArray
    ) : Tensor {
        var data: ByteBuffer = ByteBuffer.allocate(0)

        override fun dataType() = DataType.FLOAT32
        override fun numDimensions() = shape.size
        override fun numBytes() = numElements() * 4
        override fun numElements() = shape.fold(1) { a, b -> a * b }
        override fun shape() = shape.clone()
        override fun shapeSignature() = shape.clone()
        override fun index() = index
        override fun name() = name
        override fun quantizationParams() = Tensor.QuantizationParams(0f, 0)
        override fun asReadOnlyBuffer(): ByteBuffer = data.asReadOnlyBuffer()
    }

    private val input = PoseTensor("image", 0, intArrayOf(1, IN_HEIGHT, IN_WIDTH, 3))
    private val output = PoseTensor("heatmaps", 0, intArrayOf(1, OUT_HEIGHT, OUT_WIDTH, Figure.JOINTS.size))
    private var lastDurationNs: Long? = null
    private var closed = false

    override fun run(input: Any, output: Any) = runForMultipleInputsOutputs(arrayOf(input), mapOf(0 to output))

    override fun runForMultipleInputsOutputs(inputs: Array<Any>, outputs: Map<Int, Any>) {
        check(!closed) { "Internal error: The Interpreter has already been closed." }
        require(inputs.size == 1) { "Invalid input Tensor index: ${inputs.size - 1}" }
        val start = System.nanoTime()
        val picture = readPicture(inputs[0] as? ByteBuffer ?: throw IllegalArgumentException(
            "DataType error: cannot resolve DataType of ${inputs[0].javaClass.name}"))
        val heatmaps = heatmaps(picture)
        val bytes = ByteBuffer.allocate(heatmaps.size * 4).order(java.nio.ByteOrder.nativeOrder())
        heatmaps.forEachIndexed { i, v -> bytes.putFloat(i * 4, v) }
        output.data = bytes
        for ((index, target) in outputs) {
            require(index == 0) { "Invalid output Tensor index: $index" }
            val out = target as? ByteBuffer ?: throw IllegalArgumentException(
                "DataType error: cannot resolve DataType of ${target.javaClass.name}")
            require(out.capacity() - out.position() >= heatmaps.size * 4) {
                "Cannot copy from a TensorFlowLite tensor (heatmaps) with ${heatmaps.size * 4} bytes to a Java Buffer with ${out.capacity() - out.position()} bytes."
            }
            val base = out.position()
            val dst = out.duplicate().order(out.order())
            heatmaps.forEachIndexed { i, v -> dst.putFloat(base + i * 4, v) }
        }
        lastDurationNs = System.nanoTime() - start
    }

    /** The input as RGB values 0..255 (float input is scaled back from its range: black to the brightest channel). */
    private fun readPicture(buffer: ByteBuffer): FloatArray {
        val n = IN_HEIGHT * IN_WIDTH * 3
        val src = buffer.duplicate().order(buffer.order()).apply { rewind() }
        input.data = src.duplicate()
        return when (src.remaining()) {
            n * 4 -> {
                val values = FloatArray(n) { src.getFloat(it * 4) }
                val lo = values.minOrNull() ?: 0f
                val hi = values.maxOrNull() ?: 1f
                val scale = if (hi > lo) 255f / (hi - lo) else 0f
                FloatArray(n) { (values[it] - lo) * scale }
            }
            n -> FloatArray(n) { (src.get(it).toInt() and 0xFF).toFloat() }
            else -> throw IllegalArgumentException(
                "Cannot copy to a TensorFlowLite tensor (image) with ${n * 4} bytes from a Java Buffer with ${src.remaining()} bytes.")
        }
    }

    private fun heatmaps(picture: FloatArray): FloatArray {
        val joints = Figure.JOINTS.size
        val xs = Array(joints) { mutableListOf<Int>() }
        val ys = Array(joints) { mutableListOf<Int>() }
        for (y in 0 until IN_HEIGHT) {
            for (x in 0 until IN_WIDTH) {
                val i = (y * IN_WIDTH + x) * 3
                val joint = Figure.jointOfColor(picture[i].toDouble(), picture[i + 1].toDouble(), picture[i + 2].toDouble())
                if (joint >= 0) {
                    xs[joint] += x
                    ys[joint] += y
                }
            }
        }
        val out = FloatArray(OUT_HEIGHT * OUT_WIDTH * joints)
        for (j in 0 until joints) {
            if (xs[j].size < MIN_PIXELS) continue
            // The median keeps stray pixels of a similar hue (colour bleeding at edges) from moving the spot.
            val cx = median(xs[j]) * (OUT_WIDTH - 1) / (IN_WIDTH - 1)
            val cy = median(ys[j]) * (OUT_HEIGHT - 1) / (IN_HEIGHT - 1)
            for (y in 0 until OUT_HEIGHT) {
                for (x in 0 until OUT_WIDTH) {
                    val d2 = (x - cx) * (x - cx) + (y - cy) * (y - cy)
                    if (d2 > 9 * SIGMA * SIGMA) continue
                    out[(y * OUT_WIDTH + x) * joints + j] = (PEAK * exp(-d2 / (2 * SIGMA * SIGMA))).toFloat()
                }
            }
        }
        return out
    }

    private fun median(values: MutableList<Int>): Double {
        values.sort()
        val n = values.size
        return if (n % 2 == 1) values[n / 2].toDouble() else (values[n / 2 - 1] + values[n / 2]) / 2.0
    }

    override fun allocateTensors() {}

    override fun resizeInput(idx: Int, dims: IntArray) = resizeInput(idx, dims, false)

    override fun resizeInput(idx: Int, dims: IntArray, strict: Boolean) {
        require(idx == 0) { "Invalid input Tensor index: $idx" }
        require(dims.contentEquals(input.shape())) { "The pose model's input shape is fixed" }
    }

    override fun getInputTensorCount() = 1

    override fun getInputIndex(opName: String): Int =
        if (opName == input.name()) 0 else throw IllegalArgumentException("Input error: '$opName' is not a valid name for any input.")

    override fun getInputTensor(inputIndex: Int): Tensor {
        require(inputIndex == 0) { "Invalid input Tensor index: $inputIndex" }
        return input
    }

    override fun getOutputTensorCount() = 1

    override fun getOutputIndex(opName: String): Int =
        if (opName == output.name()) 0 else throw IllegalArgumentException("Output error: '$opName' is not a valid name for any output.")

    override fun getOutputTensor(outputIndex: Int): Tensor {
        require(outputIndex == 0) { "Invalid output Tensor index: $outputIndex" }
        return output
    }

    override fun getLastNativeInferenceDurationNanoseconds(): Long? = lastDurationNs

    override fun close() {
        closed = true
    }

    companion object {
        const val IN_WIDTH = 192
        const val IN_HEIGHT = 256
        const val OUT_WIDTH = 48
        const val OUT_HEIGHT = 64
        private const val SIGMA = 1.5
        private const val PEAK = 0.9
        /** Fewer matching pixels than this is noise, not a joint (a joint's dot covers about 40). */
        private const val MIN_PIXELS = 8
    }
}

package pose

/**
 * One run of the pose model: outputWidth x outputHeight heatmap pixels, one channel per joint,
 * interleaved per pixel. A joint counts as confident when its heatmap peak reaches
 * confidenceThreshold.
 */
class PoseModelOutput(
    val modelOutput: FloatArray,
    val outputWidth: Int,
    val outputHeight: Int,
    val confidenceThreshold: Double = DEFAULT_CONFIDENCE_THRESHOLD,
) {
    companion object {
        /**
         * The pose model's confidence threshold, used while no pose model has been fetched.
         */
        const val DEFAULT_CONFIDENCE_THRESHOLD = 0.3
    }
}

/*
 * Times a block with the wall clock and logs every measurement. It also sends the measurement to
 * Snowplow when the current run number falls inside a range. The run counter belongs to the
 * instance and advances once per completed call.
 */
package com.dorbeno.kcc.utils

import ui.ErrorLogger

class BenchmarkTimer {
    @Suppress("MemberVisibilityCanBePrivate")
    var runCount = 0

    @Suppress("SameParameterValue")
    private fun report(range: IntRange, action: String, category: String, elapsed: Long) {
        val detail = "$runCount $action $category: $elapsed"
        ErrorLogger.log(detail)
        if (runCount in range) {
            ErrorLogger.log("$runCount to Snowplow")
            Snowplow.logEvent(action, elapsed.toString(), arrayOf(category))
        }
    }

    fun <T> timeAndReport(
        action: String,
        category: String,
        range: IntRange = RANGE_START..RANGE_END,
        block: () -> T
    ): T {
        val startTime = System.currentTimeMillis()
        val result = block()
        val endTime = System.currentTimeMillis()
        // report sees the count before the increment, so with the default 5..30 range the sixth
        // through thirty-first calls are sent. A block that throws skips both this line and the
        // increment.
        report(range, action, category, endTime - startTime)
        runCount += 1
        return result
    }

    companion object {
        const val RANGE_START = 5
        const val RANGE_END = 30
        const val BENCHMARK_SOURCE = "kcc-device-benchmark-4stacks-250"
        const val INFERENCE_SOURCE = "kcc-device-inference-4stacks-250"
        const val INFER_DURATION_EVENT = "tensorflow_infer_duration"
    }
}

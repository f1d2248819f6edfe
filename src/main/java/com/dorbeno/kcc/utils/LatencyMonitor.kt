/*
 * Keeps the latest duration for each format key and publishes a copy of the whole map as LiveData
 * after each recording. Timings come from begin/end pairs, from measure around a block, from
 * repeated mark calls, or from recordDuration directly. The first three share startTimes per key.
 * Keys sort by rank, and each key also decides how its value prints.
 */
package com.dorbeno.kcc.utils

import androidx.lifecycle.LiveData
import kotlin.math.roundToLong

object LatencyMonitor : LiveData<Map<LatencyMonitor.DurationFormat, Long>>() {
    /**
     * Sorted by rank through compareTo; a new recording replaces the previous value for that key.
     */
    private val durations = sortedMapOf<DurationFormat, Long>()
    private val startTimes = mutableMapOf<DurationFormat, Long>()

    fun recordDuration(type: DurationFormat, milliseconds: Long) {
        durations[type] = milliseconds

        //  Post a copy of the recorded durations
        val latestMap = durations.toMutableMap()
        // postValue works from any thread; if several posts land before the main thread runs,
        // observers may see only the last.
        postValue(latestMap)
    }

    fun <T> measure(type: DurationFormat, block: () -> T): T {
        begin(type)
        val result = block()
        end(type)
        return result
    }

    fun mark(type: DurationFormat) {
        val time = System.currentTimeMillis()
        // The first mark only stores a start; each later mark records the gap since the previous
        // mark and restarts from now.
        startTimes[type]?.let { start ->
            recordDuration(type, time - start)
        }
        startTimes[type] = time
    }

    fun reset() {
        durations.clear()
        startTimes.clear()
    }

    fun begin(type: DurationFormat) {
        startTimes[type] = System.currentTimeMillis()
    }

    fun end(type: DurationFormat) {
        val endTime = System.currentTimeMillis()
        startTimes[type]?.let { start ->
            recordDuration(type, endTime - start)
        }
        // Removed so that a second end without a new begin records nothing.
        startTimes.remove(type)
    }

    sealed class DurationFormat(
        private val rank: Int
    ) : Comparable<DurationFormat> {
        object PlainMillis : DurationFormat(1)
        object Seconds : DurationFormat(2)
        object Minutes : DurationFormat(3)
        object Hours : DurationFormat(4)
        object Days : DurationFormat(5)
        object MovementDirection : DurationFormat(6) {
            override fun format(input: Long): String {
                return input.toString() + ": " + when (input) {
                    0L -> "unrelated to exercise"
                    1L -> "downward movement"
                    2L -> "evaluation point"
                    3L -> "upward movement"
                    else -> "unknown result"
                }
            }
        }

        object FramesPerSecond : DurationFormat(7) {
            private fun Number.roundTo(n: Int): Double {
                return Math.pow(10.0, n.toDouble()).run {
                    (this@roundTo.toDouble() * this).roundToLong() / this
                }
            }

            override fun format(input: Long): String {
                // For 33 ms: 1000/33 = 30.303..., times 100 rounds to 3030, and dividing by 100
                // gives 30.3, printed as "33ms 30.3fps".
                val framePerSecond = (1000.0f / input).roundTo(2)
                return "${input}ms ${framePerSecond}fps"
            }
        }

        object MillisText : DurationFormat(8) {
            override fun format(input: Long): String = "$input"
        }

        object MillisValue : DurationFormat(9) {
            override fun format(input: Long): String = "$input"
        }

        open fun format(input: Long): String = "${input}ms"

        override fun compareTo(other: DurationFormat): Int {
            return this.rank.compareTo(other.rank)
        }
    }
}

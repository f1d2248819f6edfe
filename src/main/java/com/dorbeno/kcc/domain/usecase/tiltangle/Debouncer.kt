/*
 * Tracks how long a stream of readings has stayed out of range and signals once that stretch
 * passes one second; callers must feed it every reading in order, because it keeps one start time
 * between calls.
 */
package com.dorbeno.kcc.domain.usecase.tiltangle

class Debouncer {
    private companion object {
        const val debounceMillis = 1_000
    }

    private var lastTriggerTime: Long? = null

    /**
     * Only reached after the when branches have confirmed lastTriggerTime is set.
     */
    private fun isDebounceElapsed() = currentTime() - lastTriggerTime!! > debounceMillis
    private fun currentTime() = System.currentTimeMillis()

    // Returns true once the value has been out of range for longer than debounceMillis
    fun shouldTrigger(isInRange: Boolean): Boolean {
        return when {
            !isInRange && lastTriggerTime == null -> {
                lastTriggerTime = currentTime()
                false
            }
            // Once true, this branch stays true on every later out-of-range call until an in-range
            // call clears the start time.
            !isInRange && lastTriggerTime != null && isDebounceElapsed() -> true
            !isInRange -> false
            else -> {
                lastTriggerTime = null
                false
            }
        }
    }
}

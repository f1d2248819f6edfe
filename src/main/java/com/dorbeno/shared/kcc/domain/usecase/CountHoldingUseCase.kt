/*
 * Turns a stream of detector states into the number of whole seconds held so far, timing each
 * state with the wall clock at the moment it arrives. A hold runs while states stay EXECUTING and
 * ends on any other state or on a gap in updates.
 */
package com.dorbeno.shared.kcc.domain.usecase

import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.distinctUntilChanged
import com.badoo.reaktive.observable.map
import com.dorbeno.shared.kcc.domain.model.correction.DetectorExecutionState
import com.dorbeno.shared.kcc.domain.model.exercise.ExerciseCount
import kotlinx.datetime.Clock
import wb.ExerciseCounter

class CountHoldingUseCase(
    private val countType: ExerciseCount.Type,
    private val target: Int,
) : ExerciseCounter {

    private var startedAt: Long? = null

    private var heldMillis = 0L
    private var currentHoldMillis = 0L

    private var lastSeenMillis = 0L

    /**
     * Banks the current hold into heldMillis and clears it; it does nothing when no hold is
     * running, as on the very first event.
     */
    private fun accumulateHold() {
        if (startedAt != null) {
            heldMillis += currentHoldMillis
            currentHoldMillis = 0L
            startedAt = null
        }
    }

    override fun execute(executionStateObservable: Observable<DetectorExecutionState>) = executionStateObservable
        .map { executionState ->
            val now = Clock.System.now().toEpochMilliseconds()

            // A gap of more than 500 ms since the last update ends the current hold.
            if (now - 500 > lastSeenMillis) {
                accumulateHold()
            }
            lastSeenMillis = now

            when (executionState) {
                DetectorExecutionState.EXECUTING -> {
                    if (startedAt == null) startedAt = now
                    startedAt?.run {
                        currentHoldMillis = now - this
                    }
                }
                else -> accumulateHold()
            }
            // Integer division floors: 1500 ms banked plus 700 ms current gives 2 seconds.
            val heldSeconds = ((heldMillis + currentHoldMillis) / 1000).toInt()

            ExerciseCount(countType, heldSeconds, target)
        }
        .distinctUntilChanged()
}

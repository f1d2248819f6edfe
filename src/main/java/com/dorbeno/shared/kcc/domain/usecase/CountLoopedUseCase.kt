/*
 * Counts repetitions from detector states by following STARTED, then EXECUTING, then ENDED, and
 * emits the running count together with its target.
 */
package com.dorbeno.shared.kcc.domain.usecase

import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.distinctUntilChanged
import com.badoo.reaktive.observable.map
import com.dorbeno.shared.kcc.domain.model.correction.DetectorExecutionState
import com.dorbeno.shared.kcc.domain.model.exercise.ExerciseCount
import wb.ExerciseCounter

class CountLoopedUseCase(
    private val countType: ExerciseCount.Type,
    private val target: Int
): ExerciseCounter {

    /**
     * Lives in the instance, so the count carries over across subscriptions.
     */
    private var count = 0

    private var state = DetectorExecutionState.NONE

    override fun execute(executionStateObservable: Observable<DetectorExecutionState>) = executionStateObservable
        .map { executionState -> when (executionState) {
            DetectorExecutionState.STARTED -> if (state == DetectorExecutionState.NONE)
                state = DetectorExecutionState.STARTED
            DetectorExecutionState.EXECUTING -> if (state == DetectorExecutionState.STARTED)
                state = DetectorExecutionState.EXECUTING
            DetectorExecutionState.ENDED -> {
                if (state == DetectorExecutionState.EXECUTING) count++
                state = DetectorExecutionState.NONE
            }
            else -> DetectorExecutionState.NONE
        }; ExerciseCount(countType, count, target) }
        .distinctUntilChanged()
}

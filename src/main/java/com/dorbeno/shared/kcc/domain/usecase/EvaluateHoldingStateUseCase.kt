/*
 * Maps each emitted list of classified bodies to a detector execution state for a holding trigger
 * pattern. The body values go through a SingleTriggerDetector, its result goes through the
 * TriggerStateMapper, and the outcome is returned with the first body and the detector's
 * corrections.
 */
package com.dorbeno.shared.kcc.domain.usecase

import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.map
import com.dorbeno.shared.kcc.domain.mapper.TriggerStateMapper
import com.dorbeno.shared.kcc.domain.model.exercise.ClassifiedBody
import com.dorbeno.shared.kcc.domain.model.exercise.HoldingTriggerPattern
import correction.DetectorExecutionStateWithBodyAndCorrections

class EvaluateHoldingStateUseCase(
    private val triggerPattern: HoldingTriggerPattern,
    private val holdingExecutionStateMapper: TriggerStateMapper = TriggerStateMapper(triggerPattern),
) {

    fun execute(classifiedBodiesObservable: Observable<List<ClassifiedBody>>): Observable<DetectorExecutionStateWithBodyAndCorrections> {
        // A new detector is built for every emission, so no detection state carries from one list
        // to the next; only the mapper, made once per use case, is shared across emissions.
        return classifiedBodiesObservable
            .map { classifiedBody ->
                val singleTriggerDetector = SingleTriggerDetector(triggerPattern)

                val valueOnlyList = classifiedBody.map {
                    it.value
                }
                singleTriggerDetector.detect(valueOnlyList).let { triggerPhaseData ->
                    val currentExecutionState = holdingExecutionStateMapper.toExecutionState(triggerPhaseData)

                    println("[KCCS] new detector state: ${currentExecutionState.name}")

                    // first() throws on an empty list, which fails the stream.
                    DetectorExecutionStateWithBodyAndCorrections(
                        detectorExecutionState = currentExecutionState,
                        classifiedBody = classifiedBody.first(),
                        corrections = triggerPhaseData?.corrections ?: emptyList(),
                    )
                }
            }
    }

}

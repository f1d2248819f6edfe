/*
 * Maps each emitted list of classified bodies to a detector execution state for a looped trigger
 * pattern. A SequenceTriggerDetector reads the body values, a MultiTriggerStateMapper turns its
 * result into a state, and the state is paired with the first body and the corrections.
 */
package com.dorbeno.shared.kcc.domain.usecase

import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.map
import com.dorbeno.shared.kcc.domain.mapper.MultiTriggerStateMapper
import com.dorbeno.shared.kcc.domain.model.exercise.ClassifiedBody
import com.dorbeno.shared.kcc.domain.model.exercise.LoopedTriggerPattern
import correction.DetectorExecutionStateWithBodyAndCorrections

class EvaluateLoopedStateUseCase(
    private val triggerPattern: LoopedTriggerPattern,
    private val loopedExecutionStateMapper: MultiTriggerStateMapper = MultiTriggerStateMapper(triggerPattern)
) {

    fun execute(classifiedBodiesObservable: Observable<List<ClassifiedBody>>): Observable<DetectorExecutionStateWithBodyAndCorrections> {
        // The detector is rebuilt on every emission, while the mapper is kept for the use case's
        // lifetime.
        return classifiedBodiesObservable
            .map { classifiedBody ->
                val sequenceDetector = SequenceTriggerDetector(triggerPattern)

                val valueOnlyList = classifiedBody.map {
                    it.value
                }
                sequenceDetector.detect(valueOnlyList).let { triggerPhaseData ->
                    val currentExecutionState = loopedExecutionStateMapper.toExecutionState(triggerPhaseData)

                    // A null detector result still produces a state, with an empty corrections
                    // list; an empty input list makes first() throw.
                    DetectorExecutionStateWithBodyAndCorrections(
                        detectorExecutionState = currentExecutionState,
                        classifiedBody = classifiedBody.first(),
                        corrections = triggerPhaseData?.corrections ?: emptyList()
                    )
                }
            }
    }

}

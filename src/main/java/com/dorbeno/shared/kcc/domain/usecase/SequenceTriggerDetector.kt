/*
 * Maps recent classifications to a phase of a looped pattern. It checks in fixed priority: the end
 * phase first, then each evaluation-point phase in list order, then the start phase, and returns
 * null when none matches.
 */
package com.dorbeno.shared.kcc.domain.usecase

import com.dorbeno.shared.kcc.domain.model.exercise.LoopedTriggerPattern
import com.dorbeno.shared.kcc.domain.model.exercise.Phase
import trigger.TriggerMatcher

class SequenceTriggerDetector(private val triggerPattern: LoopedTriggerPattern) {

    private val fallbackMatcher: TriggerMatcher = LastEventMatcher(DetectorEventMatcher(triggerPattern.startPhase.detectorEvent))
    private val stepMatchers: List<TriggerMatcher> = triggerPattern.evaluationPointPhases.map { LastEventMatcher(DetectorEventMatcher(it.detectorEvent)) }
    /**
     * The end phase needs the first two classifications both to equal its class; the other phases
     * look only at index 0.
     */
    private val countMatcher: TriggerMatcher = CountWindowMatcher(DetectorEventMatcher(triggerPattern.endPhase.detectorEvent), 2, 2)

    fun detect(classifications: List<Int>): Phase? {
        if (countMatcher.matches(classifications)) {
            return triggerPattern.endPhase
        }
        stepMatchers.forEachIndexed { index, matcher ->
            if (matcher.matches(classifications)) {
                return triggerPattern.evaluationPointPhases[index]
            }
        }
        if (fallbackMatcher.matches(classifications)) {
            return triggerPattern.startPhase
        }
        return null
    }
}

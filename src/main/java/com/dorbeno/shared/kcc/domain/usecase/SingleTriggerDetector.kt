/*
 * Reports the holding pattern's phase when at least one of the first three classifications equals
 * its class. Fewer than three classifications always give null.
 */
package com.dorbeno.shared.kcc.domain.usecase

import com.dorbeno.shared.kcc.domain.model.exercise.HoldingTriggerPattern
import com.dorbeno.shared.kcc.domain.model.exercise.Phase
import trigger.TriggerMatcher

class SingleTriggerDetector(private val triggerPattern: HoldingTriggerPattern) {

    private val matcher: TriggerMatcher =
        CountWindowMatcher(DetectorEventMatcher(triggerPattern.phase.detectorEvent), 1, 3)

    fun detect(classifications: List<Int>): Phase? = if(matcher.matches(classifications)) triggerPattern.phase else null
}

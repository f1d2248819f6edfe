/*
 * Matches when the classification at index 0 satisfies the evaluator; an empty list never matches.
 */
package com.dorbeno.shared.kcc.domain.usecase

import detector.DetectorEventEvaluator
import trigger.TriggerMatcher

class LastEventMatcher(private val detectorEventEvaluator: DetectorEventEvaluator) : TriggerMatcher {
    override fun matches(classifications: List<Int>): Boolean {
        return classifications.isNotEmpty() && detectorEventEvaluator.matches(classifications.first())
    }
}

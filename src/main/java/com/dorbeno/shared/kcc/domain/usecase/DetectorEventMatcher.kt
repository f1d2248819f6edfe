/*
 * Matches a classification exactly when it equals the wrapped DetectorEvent's triggeringClass, for
 * use inside the trigger matchers.
 */
package com.dorbeno.shared.kcc.domain.usecase

import com.dorbeno.shared.kcc.domain.model.exercise.DetectorEvent
import detector.DetectorEventEvaluator

class DetectorEventMatcher(val detectorEvent: DetectorEvent) : DetectorEventEvaluator {
    override fun matches(classification: Int): Boolean = classification == detectorEvent.triggeringClass
}

/*
 * Fires when at least minMatches of the leading windowSize classifications satisfy the detector
 * event evaluator.
 */
package com.dorbeno.shared.kcc.domain.usecase

import detector.DetectorEventEvaluator
import trigger.TriggerMatcher

class CountWindowMatcher(
    private val detectorEventEvaluator: DetectorEventEvaluator,
    private val minMatches: Int,
    private val windowSize: Int
) : TriggerMatcher {

    override fun matches(classifications: List<Int>): Boolean {
        if (classifications.size < windowSize)
            return false

        // Only the first windowSize entries count. For example, windowSize 3, minMatches 1,
        // triggering class 7 and [5, 2, 7, 9] give the window [5, 2, 7], one match, so true.
        val window = classifications.subList(0, windowSize)

        return window.filter { detectorEventEvaluator.matches(it) }.size >= minMatches
    }
}

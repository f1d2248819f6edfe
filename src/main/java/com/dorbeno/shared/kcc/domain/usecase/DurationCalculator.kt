/*
 * Measures how long a sequence of bodies spans, from the first body's timestamp to the last.
 */
package com.dorbeno.shared.kcc.domain.usecase

import com.dorbeno.shared.kcc.domain.model.body.Body

object DurationCalculator {
    fun calculateDuration(bodies: List<Body>): Double {
        // `first()` throws NoSuchElementException on an empty list. A single body gives 0.0.
        val start = bodies.first().createdAt
        val end = bodies.last().createdAt
        val differenceSeconds = end - start
        // The timestamps are treated as milliseconds; for example, a difference of 1500 gives 1.5
        // seconds.
        val durationSeconds = differenceSeconds / 1000.0
        return durationSeconds
    }
}

/*
 * Maps a text aggregation name to a function that combines two Doubles, or returns null for an
 * unknown name.
 */
package com.dorbeno.shared.kcc.domain.mapper

import kotlin.math.max
import kotlin.math.min

object AggregationFunctionMapper {

    /**
     * Names match exactly and case-sensitively; for example "avg" applied to 2.0 and 4.0 yields
     * 3.0.
     */
    fun map(from: String): ((Double, Double) -> Double)? {
        return when (from) {
            "min" -> { first, second -> min(first, second) }
            "max" -> { first, second -> max(first, second) }
            "avg" -> { first, second -> listOf(first, second).average() }
            else -> null
        }
    }
}

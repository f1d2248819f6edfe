/*
 * Maps a comparison symbol to a strict Double predicate; only ">" and "<" are recognised, and
 * anything else gives null.
 */
package com.dorbeno.shared.kcc.domain.mapper

object ComparatorFunctionMapper {

    fun map(from: String): ((Double, Double) -> Boolean)? {
        return when {
            from == ">" -> { first, second -> first > second }
            from == "<" -> { first, second -> first < second }
            else -> null
        }
    }
}

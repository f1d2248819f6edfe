/*
 * Range helpers: 69..72 has midpoint 70.5; valid ranges start nonnegative and ordered.
 */
package com.dorbeno.kcc.domain.usecase.tiltangle

val ClosedFloatingPointRange<Float>.midpoint
    get() = (start + endInclusive) / 2f

fun ClosedFloatingPointRange<Float>.isValidRange() =
    0f <= start && start <= endInclusive

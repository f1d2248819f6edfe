/*
 * Holds two optional intro video references, short and long; either may be null.
 */
package com.dorbeno.shared.kcc.domain.model.exercise

data class MotionCoachIntroVideo(
    val short: String?,
    val long: String?
)

/*
 * Models a body position check as a sealed result, so a when over it must handle both Correct and
 * Incorrect.
 */
package com.dorbeno.shared.kcc.domain.model.validation

import com.dorbeno.shared.kcc.domain.model.body.Body
import com.dorbeno.shared.kcc.domain.model.body.Joint

sealed class BodyPositionValidatorResult {
    data class Correct(val body: Body): BodyPositionValidatorResult()
    /**
     * Incorrect also names the failing joints, the fulfilled share and one deviation category.
     */
    data class Incorrect(
        val body: Body,
        val wrongJoints: List<Joint.JointType>,
        val fulfilledPercentage: Double,
        val deviationType: DeviationType
    ): BodyPositionValidatorResult()

    enum class DeviationType {
        TOO_FAR,
        TOO_CLOSE,
        WRONG_TURN,
        UNKNOWN,
        DISTANCE_BYPASSED
    }
}

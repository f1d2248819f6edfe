/*
 * Maps an angle and two match flags to an indicator state for a target range. Invalid ranges give
 * ANY, and either flag gives CORRECT. Otherwise the state depends on which side of the range the
 * angle falls and whether it is within a fixed band of the nearer end.
 */
package com.dorbeno.kcc.domain.usecase.tiltangle

import com.dorbeno.kcc.domain.model.TiltAngleIndicatorState
import com.dorbeno.kcc.domain.model.TiltAngleIndicatorState.ANY
import com.dorbeno.kcc.domain.model.TiltAngleIndicatorState.CORRECT
import com.dorbeno.kcc.domain.model.TiltAngleIndicatorState.INCORRECT_DIRECTION_DOWN
import com.dorbeno.kcc.domain.model.TiltAngleIndicatorState.INCORRECT_DIRECTION_UP
import com.dorbeno.kcc.domain.model.TiltAngleIndicatorState.INTERMEDIATE_DOWN
import com.dorbeno.kcc.domain.model.TiltAngleIndicatorState.INTERMEDIATE_UP

class TiltStateResolver {
    fun resolveState(
        isCorrect: Boolean,
        isAligned: Boolean,
        angle: Float,
        angleRange: ClosedFloatingPointRange<Float>
    ): TiltAngleIndicatorState {
        if (!angleRange.isValidRange()) {
            return ANY
        }
        // Width in degrees of the near band just outside each end of the range.
        val offset = 5f

        return when {
            isCorrect || isAligned -> CORRECT

            // The near bands must be tested before the far checks below, which would otherwise
            // claim them; with 69..72, 66 gives INTERMEDIATE_UP and 75 gives INTERMEDIATE_DOWN.
            angle <= angleRange.start && angleRange.start - offset <= angle ->
                INTERMEDIATE_UP

            angle <= angleRange.endInclusive + offset && angleRange.endInclusive <= angle ->
                INTERMEDIATE_DOWN

            // With 69..72, 80 is past the band and gives INCORRECT_DIRECTION_UP, and 60 gives
            // INCORRECT_DIRECTION_DOWN.
            angle > angleRange.endInclusive ->
                INCORRECT_DIRECTION_UP

            // An angle strictly inside the range with both flags false, such as 70 for 69..72,
            // matches none of these and falls through to ANY.
            angle < angleRange.start ->
                INCORRECT_DIRECTION_DOWN

            else -> ANY
        }
    }
}

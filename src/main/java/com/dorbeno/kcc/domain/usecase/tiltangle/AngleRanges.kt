/*
 * Checks an angle against one of two fixed degree ranges, chosen by the side flag.
 */
package com.dorbeno.kcc.domain.usecase.tiltangle

class AngleRanges {
    fun isInRange(angle: Float, isLeft: Boolean) =
        if (!lowRange.isValidRange() || !highRange.isValidRange())
            false
        else
            angle in if (!isLeft) lowRange else highRange

    private companion object {
        val lowRange = 69f..72f

        val highRange = 76.5f..79.5f
    }
}

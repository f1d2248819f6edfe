/*
 * Turns elapsed time into a whole percentage, or 0 when the total is not positive.
 */
package com.dorbeno.kcc.domain.usecase.tiltangle

class PercentCalculator {
    fun percentOf(isCountdownComplete: Boolean, passed: Long, milliseconds: Long) =
        if (milliseconds > 0)
            if (isCountdownComplete)
                100
            else
                (passed * 100 / milliseconds).toInt()
        else 0
}

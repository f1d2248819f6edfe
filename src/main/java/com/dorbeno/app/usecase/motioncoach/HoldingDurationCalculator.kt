/*
 * Scores exercises by their holding flag, 30 when holding and 15 otherwise; scoreExercise reads
 * the flag and defers to computeScore.
 */
package com.dorbeno.app.usecase.motioncoach

import com.dorbeno.app.model.PhysExercise

class HoldingDurationCalculator : MotionCoachScorer {
    override fun scoreExercise(physExercise: PhysExercise): Int =
        computeScore(physExercise.isHolding)

    override fun computeScore(isHolding: Boolean): Int =
        if (isHolding) 30 else 15

    private companion object HoldingDurationCalculatorDefaults;
}

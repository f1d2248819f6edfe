/*
 * Checks that PhysDurationUseCaseImpl turns step offers into whole remaining minutes, rounded up.
 * Three rounds give 160 s, then 125 s, then a 25 s break. Two rounds total 310 s, shown as 6
 * minutes. One round is 160 s, shown as 3 minutes. The scorer always returns 0.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.PhysExercise
import com.dorbeno.app.model.PhysStepOffer
import org.junit.Assert.assertEquals
import org.junit.Test

class PhysDurationTest {

    private val duration = PhysDurationUseCaseImpl(object : CardOfferScorer {
        override fun getCompletedPoints(cardOffer: CardOffer) = 0
        override fun getTotalPoints(cardOffer: CardOffer) = 0
    })

    private val exercise = PhysExercise(1, null, "squat", "", "squat", "one-sided", emptyList(), false, false)

    /**
     * A step whose id and sequence are both seq, in the given round.
     */
    private fun step(round: Int, seq: Int) = PhysStepOffer(seq.toLong(), 3, 10, seq, false, exercise, round)

    @Test
    fun remainingMinutesCountTheStepsOfTheChosenRoundsAndTheBreaks() {
        val steps = listOf(step(0, 1), step(1, 2), step(2, 3))
        // Round 0: 5 + 3 * 10 + 9 * 10 + 35 = 160 s, round 1: 125 s, one break of 25 s: 310 s.
        assertEquals(6, duration.calculateProgress(steps, 2))
        // 160 s alone is 2.67 minutes, rounded up to 3.
        assertEquals(3, duration.calculateProgress(steps, 1))
        // Under a minute still shows one minute.
        assertEquals(1, duration.calculateLevel(20))
    }
}

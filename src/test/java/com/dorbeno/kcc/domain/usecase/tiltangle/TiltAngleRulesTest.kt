/*
 * Checks the tilt helpers: per-side angle ranges, the indicator state for an angle against a
 * target range, a debouncer, and the indicator factor.
 */
package com.dorbeno.kcc.domain.usecase.tiltangle

import com.dorbeno.kcc.domain.model.TiltAngleIndicatorState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TiltAngleRulesTest {

    @Test
    fun eachSideChecksItsOwnRange() {
        val ranges = AngleRanges()
        assertTrue(ranges.isInRange(70f, isLeft = false))
        // The default ranges differ per side: 70° passes on the right but not on the left, and 78°
        // passes on the left.
        assertFalse(ranges.isInRange(70f, isLeft = true))
        assertTrue(ranges.isInRange(78f, isLeft = true))
        // A range written high to low holds no angle, not even 70°.
        assertFalse(AngleRangeChecker().containsAngle(70f, 72f..69f))
    }

    @Test
    fun indicatorStateFollowsTheAngle() {
        val resolver = TiltStateResolver()
        val range = 69f..72f
        // With the first flag set the state is CORRECT even at 50°, outside the range.
        assertEquals(TiltAngleIndicatorState.CORRECT, resolver.resolveState(true, false, 50f, range))
        // Below 69..72 the state points up and above it down; 3° off (66°, 75°) is intermediate,
        // while 9° below or 8° above is the wrong direction.
        assertEquals(TiltAngleIndicatorState.INTERMEDIATE_UP, resolver.resolveState(false, false, 66f, range))
        assertEquals(TiltAngleIndicatorState.INTERMEDIATE_DOWN, resolver.resolveState(false, false, 75f, range))
        assertEquals(TiltAngleIndicatorState.INCORRECT_DIRECTION_UP, resolver.resolveState(false, false, 80f, range))
        assertEquals(TiltAngleIndicatorState.INCORRECT_DIRECTION_DOWN, resolver.resolveState(false, false, 60f, range))
    }

    @Test
    fun debouncerWaitsBeforeTriggeringAndResetsInRange() {
        val debouncer = Debouncer()
        assertFalse(debouncer.shouldTrigger(false))
        assertFalse(debouncer.shouldTrigger(false))
        assertFalse(debouncer.shouldTrigger(true))
        assertFalse(debouncer.shouldTrigger(false))
        // An in-range call restarts the wait, so only after a real 1.05 s sleep does an
        // out-of-range call trigger.
        Thread.sleep(1_050)
        assertTrue(debouncer.shouldTrigger(false))
    }

    @Test
    fun indicatorFactorIsLinearAroundNinetyAndClamped() {
        // With 10 as the second argument, the expected values match (angle − 80) / 10 held within
        // −0.9..0.9: 85° gives 0.5, 99° would give 1.9, and 60° would give −2.
        val calculator = TiltAngleCalculator()
        assertEquals(0f, calculator.computeAngleFactor(80f, 10f), 1e-6f)
        assertEquals(0.5f, calculator.computeAngleFactor(85f, 10f), 1e-6f)
        assertEquals(0.9f, calculator.computeAngleFactor(99f, 10f), 1e-6f)
        assertEquals(-0.9f, calculator.computeAngleFactor(60f, 10f), 1e-6f)
    }
}

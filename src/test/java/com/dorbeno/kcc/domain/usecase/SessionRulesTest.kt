/*
 * Checks the cue labels picked for a countdown value and for the start of an exercise, where the
 * flag tells a timed exercise from a counted one. It also checks
 * SharedKccEvaluation.validateBodyPosition against two anchors. Bodies put every joint at (0.4,
 * 0.6) except the head, which the test moves.
 */
package com.dorbeno.kcc.domain.usecase

import com.dorbeno.shared.kcc.SharedKccEvaluation
import com.dorbeno.shared.kcc.domain.model.body.Body
import com.dorbeno.shared.kcc.domain.model.body.Joint
import com.dorbeno.shared.kcc.domain.model.body.Joint.JointType
import com.dorbeno.shared.kcc.domain.model.exercise.Anchor
import com.dorbeno.shared.kcc.domain.model.validation.BodyPositionValidatorResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class SessionRulesTest {

    @Test
    fun countdownCuesDependOnTimedOrCounted() {
        val resolver = CountdownLabelResolver()
        // The halfway cue lands on 15 when timed but on 7 when counted; a counted 15 and a timed 0
        // get no label.
        assertEquals("halfwayDone", resolver.resolveLabel(15, true))
        assertEquals("halfwayDone", resolver.resolveLabel(7, false))
        assertEquals("3left", resolver.resolveLabel(3, false))
        assertNull(resolver.resolveLabel(15, false))
        assertNull(resolver.resolveLabel(0, true))
    }

    @Test
    fun startCueNamesTheGoal() {
        val resolver = HoldRepeatLabelResolver()
        assertEquals("hold30", resolver.resolveLabel(30, true))
        assertEquals("repeat9", resolver.resolveLabel(9, false))
        // A counted 30 gets no start label, so not every value has one.
        assertNull(resolver.resolveLabel(30, false))
    }

    private fun bodyWith(head: Pair<Double, Double>): Body {
        val joints = JointType.values().map { type ->
            val (x, y) = if (type == JointType.Head) head else 0.4 to 0.6
            Joint(x, y, type, 0.9f, 0.3)
        }
        return Body(joints, LimbBuilder().buildLimbs(joints))
    }

    /**
     * The sacrum anchor matches where bodyWith leaves the sacrum, so only the head decides. The
     * last two numbers act as the 0.05 tolerance.
     */
    private val anchors = listOf(
        Anchor(0.4f, 0.2f, JointType.Head, 0.05, 0.05),
        Anchor(0.4f, 0.6f, JointType.Sacrum, 0.05, 0.05),
    )

    @Test
    fun startPositionNeedsEveryAnchorWithinItsTolerance() {
        val atAnchors = SharedKccEvaluation.validateBodyPosition(bodyWith(0.4 to 0.2), false, anchors, true)
        assertTrue(atAnchors is BodyPositionValidatorResult.Correct)

        val headOff = SharedKccEvaluation.validateBodyPosition(bodyWith(0.47 to 0.2), false, anchors, true)
        // A head x of 0.47 is 0.07 from the anchor's 0.4, which is beyond 0.05, so only one of two
        // anchors holds: 0.5.
        assertEquals(0.5, (headOff as BodyPositionValidatorResult.Incorrect).fulfilledPercentage, 1e-9)

        // A hold already running is judged with 1.5 times the tolerance.
        val relaxed = SharedKccEvaluation.validateBodyPosition(bodyWith(0.47 to 0.2), true, anchors, true)
        // 1.5 × 0.05 = 0.075, which covers the 0.07 offset.
        assertTrue(relaxed is BodyPositionValidatorResult.Correct)
    }
}

/*
 * Checks a live body against a list of expected anchor positions and reports either `Correct` or
 * an `Incorrect` with details. Each anchor is matched to the live joint of the same type. Each
 * match is tested for position, through `isAtJoint`, and for direction relative to another anchor.
 * A side-swapped joint pair also counts as fulfilled. While looping, the validator adds up the
 * distances between consecutive matched anchors and between the matching live joints. Afterwards,
 * it compares those totals and decides the deviation type. `Correct` is returned only when every
 * anchor is fulfilled.
 */
package com.dorbeno.shared.kcc.domain.usecase

import com.dorbeno.shared.kcc.domain.model.body.Body
import com.dorbeno.shared.kcc.domain.model.body.Joint
import com.dorbeno.shared.kcc.domain.model.exercise.Anchor
import com.dorbeno.shared.kcc.domain.model.exercise.distanceTo
import com.dorbeno.shared.kcc.domain.model.exercise.isAtJoint
import com.dorbeno.shared.kcc.domain.model.validation.BodyPositionValidatorResult
import com.dorbeno.shared.kcc.domain.model.validation.BodyPositionValidatorResult.Correct
import com.dorbeno.shared.kcc.domain.model.validation.BodyPositionValidatorResult.DeviationType
import com.dorbeno.shared.kcc.domain.model.validation.BodyPositionValidatorResult.Incorrect
import kotlin.math.abs

/**
 * The anchors are fixed per instance. `validate` keeps all its working state in locals, so calls
 * do not affect each other.
 */
class BodyPositionValidator(private val expectedPositions: List<Anchor>) {
    /**
     * The first two values are fixed tolerances in body coordinates, for the relation check and
     * for the summed-distance check. The last two are the thresholds passed to `isAtJoint`.
     */
    private val positionTolerance = .1f
    private val distanceTolerance = .08f
    private val reachThreshold = 1.5f
    private val defaultThreshold = 1f

    fun validate(body: Body, relaxed: Boolean, isFinal: Boolean): BodyPositionValidatorResult {
        var fulfilled = 0
        val wrongJoints = mutableListOf<Joint.JointType>()
        var previousExpectedJoint: Anchor? = null
        var previousLiveJoint: Joint? = null
        var expectedJointsDistance = 0.0
        var liveJointsDistance = 0.0
        var wrongTurn = false

        // Relaxed validation passes 1.5 instead of 1 to `isAtJoint`.
        val threshold = if (relaxed) reachThreshold else defaultThreshold

        for (expectedJoint in expectedPositions) {
            // Anchors whose joint type is absent from `linkedJoints` are skipped entirely. They
            // count neither as fulfilled nor as wrong, but they still count in the denominator of
            // the percentage.
            val liveJoint: Joint? =
                body.linkedJoints.find { it.type == expectedJoint.jointType }
            if (liveJoint != null) {
                // Distances are accumulated only from the second matched joint on, pairing each
                // joint with the previously matched one.
                if (previousExpectedJoint != null && previousLiveJoint != null) {
                    //check the expected distance
                    val expectedDistance = previousExpectedJoint.distanceTo(expectedJoint)
                    //check the live distance
                    val liveDistance =
                        previousLiveJoint.distanceTo(liveJoint.x, liveJoint.y)
                    // Anchor pairs that sit at the same expected spot add to neither total, so
                    // coincident anchors do not skew the comparison.
                    if (expectedDistance == 0.0) {
                        previousLiveJoint.distanceTo(liveJoint.x, liveJoint.y)
                    } else {
                        expectedJointsDistance += expectedDistance
                        liveJointsDistance += liveDistance
                    }
                }


                //check if the relation between the joints is in the right direction
                val nextExpectedJoint: Anchor? = expectedPositions.find {
                    it == expectedJoint && it.jointType != expectedJoint.jointType
                }
                val nextLiveJoint = if (nextExpectedJoint != null)
                    body
                        .linkedJoints
                        .find { it.type == nextExpectedJoint.jointType } else null
                // The relation counts as correct when there is no other anchor to compare with or
                // its live joint is missing. Otherwise it is correct only when that live joint is
                // near this one within `positionTolerance` on both axes.
                val correctRelation = when {
                    nextExpectedJoint == null -> true
                    nextLiveJoint == null -> true
                    else -> nextLiveJoint.isNear(
                        liveJoint,
                        positionTolerance,
                        positionTolerance
                    )
                }
                // `wrongTurn` is sticky: once any anchor fails the relation check, it stays true
                // for the rest of the loop.
                if (!wrongTurn && correctRelation) {
                    wrongTurn = false
                } else {
                    wrongTurn = true
                }

                // A normal match needs both the position check and the relation check to pass.
                if (expectedJoint.isAtJoint(liveJoint, threshold) && correctRelation) {
                    fulfilled++
                    previousExpectedJoint = expectedJoint
                    previousLiveJoint = liveJoint
                } else if (correctRelation && expectedJoint.jointType.counterpart != expectedJoint.jointType) {
                    // Side-swap check: the anchor must match the counterpart joint, looked up in
                    // `body.joints`, and the counterpart's anchor must match this live joint. Only
                    // then is it counted as fulfilled instead of wrong.
                    val leftExpectedJoint: Joint? =
                        body.joints.find { it.type == expectedJoint.jointType.counterpart }
                    if (leftExpectedJoint != null) {
                        val isAtLeftJoint = expectedJoint.isAtJoint(leftExpectedJoint, threshold)
                        val rightJointIsAtleft: Boolean =
                            expectedPositions.find { it.jointType == expectedJoint.jointType.counterpart }
                                ?.isAtJoint(liveJoint, threshold) == true
                        if (isAtLeftJoint and rightJointIsAtleft) {
                            val bodyPositionToTest: List<Anchor> =
                                expectedPositions.dropWhile {
                                    it.jointType == expectedJoint.jointType.counterpart
                                }
                            fulfilled++

                        } else {
                            wrongJoints.add(expectedJoint.jointType)
                        }

                    } else {
                        wrongJoints.add(expectedJoint.jointType)
                    }
                    // The previous pair advances whatever the outcome, so the next distance is
                    // always measured from the last matched joint.
                    previousExpectedJoint = expectedJoint
                    previousLiveJoint = liveJoint
                } else {
                    // Anchors that fail the relation check, or whose type has no distinct
                    // counterpart, land here.
                    wrongJoints.add(expectedJoint.jointType)
                    previousExpectedJoint = expectedJoint
                    previousLiveJoint = liveJoint
                }
            }
        }
        // Example: expected total 0.50 and live total 0.55 differ by 0.05, which is within 0.08,
        // so the distance is correct.
        val distanceCorrect =
            abs(liveJointsDistance - expectedJointsDistance) <= distanceTolerance
        // Before the final check, a distance mismatch outranks a wrong turn. On the final check, a
        // wrong turn outranks `DISTANCE_BYPASSED`. If nothing applies, the type is `UNKNOWN`.
        val mistakeType =
            when {
                distanceCorrect.not() && !isFinal -> when {
                    liveJointsDistance < expectedJointsDistance -> DeviationType.TOO_FAR
                    else -> DeviationType.TOO_CLOSE
                }

                wrongTurn -> DeviationType.WRONG_TURN
                distanceCorrect.not() && isFinal -> DeviationType.DISTANCE_BYPASSED
                else -> DeviationType.UNKNOWN
            }
        // Example: 3 of 4 anchors fulfilled gives 0.75 and an `Incorrect` result. An empty anchor
        // list gives 0/0 = NaN, which is not 1.0, so the result is also `Incorrect`.
        val fullfilledPercentage = fulfilled.toDouble() / expectedPositions.size
        if (fullfilledPercentage == 1.0) {
            return Correct(body)
        }
        return Incorrect(
            body = body,
            wrongJoints = wrongJoints,
            fulfilledPercentage = fullfilledPercentage,
            deviationType = mistakeType
        )
    }

}

package com.dorbeno.shared.kcc.domain.model.exercise

import com.dorbeno.shared.kcc.domain.model.body.Joint
import com.dorbeno.shared.kcc.domain.model.body.PoseGeometry

/**
 * Where a joint is expected in the start position, with the tolerance allowed on each axis.
 */
data class Anchor(
    val x: Float,
    val y: Float,
    val jointType: Joint.JointType,
    val toleranceX: Double,
    val toleranceY: Double,
)

fun Anchor.distanceTo(other: Anchor): Double =
    PoseGeometry.distance(x.toDouble(), y.toDouble(), other.x.toDouble(), other.y.toDouble())

/**
 * The tolerances are scaled by threshold, so a threshold above 1 accepts joints further away.
 */
fun Anchor.isAtJoint(joint: Joint, threshold: Float): Boolean =
    PoseGeometry.isWithinTolerance(
        x.toDouble(),
        y.toDouble(),
        joint.x,
        joint.y,
        (toleranceX * threshold).toFloat(),
        (toleranceY * threshold).toFloat(),
    )

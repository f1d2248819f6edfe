/*
 * Returns a copy of a body that, in landscape, is rotated into landscape coordinates, with its
 * limbs rebuilt so they match the moved joints.
 */
package com.dorbeno.shared.kcc.domain.usecase

import com.dorbeno.shared.kcc.domain.model.body.Body

object BodyFlipper {
    // In landscape the joints are rotated: x takes y, y takes width - x
    fun flipBody(oneBody2: Body, landscape: Boolean, width: Float): Body {
        // Example with width 1: a joint at (0.2, 0.7) moves to (0.7, 0.8). Without landscape,
        // every joint keeps its coordinates.
        val newJoints = oneBody2.joints.map {
            val newJoint = it.copy(
                x = if (landscape) it.y else it.x,
                y = if (landscape) width - it.x else it.y
            )
            newJoint
        }
        val newLimbs = oneBody2.limbs.map { limb ->
            limb.type
        }
        // Limbs are rebuilt from the new joints with the same types in the same order.
        val upsideDownLimbs =
            LimbExtractor.buildLimbs(joints = newJoints, limbTypes = newLimbs.toTypedArray())
        return oneBody2.copy(joints = newJoints , limbs = upsideDownLimbs, isLandscape = landscape)
    }

}

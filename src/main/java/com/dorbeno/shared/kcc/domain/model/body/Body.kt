/*
 * Holds one detected pose as joints and limbs plus capture metadata, with derived views that
 * filter them by confidence.
 */
package com.dorbeno.shared.kcc.domain.model.body

import kotlinx.datetime.Clock

data class Body(
    val joints: List<Joint>,
    val limbs: List<Limb>,
    val createdAt: Long = Clock.System.now().toEpochMilliseconds(),
    val ratio: Float = 0.75f,
    val isLandscape: Boolean = false,
    val conditionCache: MutableMap<String, Boolean> = mutableMapOf(),
    val cachedDetectorClass: CachedDetectorClass? = null,
) {

    /**
     * Throws NoSuchElementException if no joint of that type is present; with duplicates, the
     * first in list order wins.
     */
    fun findJoint(type: Joint.JointType) = joints.first { it.type == type }

    // Joints not attached to any confident limb
    val isolatedJoints get() = joints.filterNot(Joint::hasConfidentLimb)

    // Joints attached to at least one confident limb
    val linkedJoints get() = joints.filter(Joint::hasConfidentLimb)

    /**
     * Recomputed on each access, like the joint views above, because these are getters rather than
     * stored lists.
     */
    val confidentLimbs get() = limbs.filter(Limb::isConfident)

    class CachedDetectorClass
}

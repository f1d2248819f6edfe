/*
 * Pairs joints into limbs, one per limb type, by looking up each type's start and end joint.
 */
package com.dorbeno.kcc.domain.usecase

import com.dorbeno.shared.kcc.domain.model.body.Joint
import com.dorbeno.shared.kcc.domain.model.body.Limb

class LimbBuilder
{
    fun buildLimbs(joints: List<Joint>, limbTypes: Array<Limb.LimbType> = Limb.LimbType.values()): List<Limb> =
        limbTypes.map {
            // The first matching joint wins; a missing start or end joint makes !! throw.
            Limb(it, joints.firstOrNull { joint -> joint.type == it.start }!! to joints.firstOrNull { joint -> joint.type == it.end }!!)
        }
}

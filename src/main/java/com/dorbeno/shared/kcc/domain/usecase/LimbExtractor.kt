/*
 * Builds one Limb per requested type, in the given order, pairing the first joints whose types
 * equal the limb's start and end. A missing joint throws a NullPointerException.
 */
package com.dorbeno.shared.kcc.domain.usecase

import com.dorbeno.shared.kcc.domain.model.body.Joint
import com.dorbeno.shared.kcc.domain.model.body.Limb
import com.dorbeno.shared.kcc.domain.model.body.Limb.LimbType

object LimbExtractor {

    fun buildLimbs(joints: List<Joint>, limbTypes: Array<LimbType>): List<Limb> {
        return mutableListOf<Limb>().apply {
            limbTypes.forEach { limb ->
                val kind = limb
                val start = joints.firstOrNull { it.type == limb.start }
                val end = joints.firstOrNull { it.type == limb.end }

                this += Limb(kind, Pair(start!!, end!!))
            }
        }

    }
}

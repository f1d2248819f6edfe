/*
 * Turns raw pose model output into a Body: joints are extracted first, limbs are built from them,
 * and both are stored with the output's aspect ratio.
 */
package com.dorbeno.kcc.domain.usecase

import com.dorbeno.shared.kcc.domain.model.body.Body
import pose.PoseModelOutput

class ExtractBodyUseCase(
    private val extractJointsUseCase: PoseJointExtractor,
    private val extractLimbsUseCase: LimbBuilder
) {
    fun extractBody(poseModelOutput: PoseModelOutput): Body {
        val joints = extractJointsUseCase.extractJoints(poseModelOutput)
        val limbs = extractLimbsUseCase.buildLimbs(joints = joints)
        // Float division: a 48x64 output gives ratio 0.75.
        return Body(
            joints = joints,
            limbs = limbs,
            ratio = poseModelOutput.outputWidth.toFloat() / poseModelOutput.outputHeight
        )
    }
}

/*
 * Maps an orientation classification to a body position update; as a private function object, it
 * serves as a mapping function only inside this file.
 */
package com.dorbeno.shared.kcc.domain.usecase

import com.dorbeno.shared.kcc.domain.model.exercise.ClassifiedBody
import com.dorbeno.shared.kcc.domain.model.validation.BodyPositionState
import dc.BodyPositionUpdate

private object OrientationUpdateMapper: (List<ClassifiedBody>) -> BodyPositionUpdate  {
    /**
     * Only the first element counts: 1 to 5 run from WEST to EAST through NORTH, and anything else
     * is UNKNOWN.
     */
    override fun invoke(orientationClassified: List<ClassifiedBody>): BodyPositionUpdate = BodyPositionUpdate(state = when(orientationClassified[0].value) {
        1 -> BodyPositionState.WEST
        2 -> BodyPositionState.NORTH_WEST
        3 -> BodyPositionState.NORTH
        4 -> BodyPositionState.NORTH_EAST
        5 -> BodyPositionState.EAST
        else -> BodyPositionState.UNKNOWN
    })
}

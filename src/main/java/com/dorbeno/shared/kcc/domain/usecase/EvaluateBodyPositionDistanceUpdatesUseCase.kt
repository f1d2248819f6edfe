/*
 * Maps each distance classification to a body position update, reading only the first classified
 * body; an empty list fails when indexed.
 */
package com.dorbeno.shared.kcc.domain.usecase

import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.map
import com.dorbeno.shared.kcc.domain.model.exercise.ClassifiedBody
import com.dorbeno.shared.kcc.domain.model.validation.BodyPositionState
import dc.BodyPositionUpdate

class EvaluateBodyPositionDistanceUpdatesUseCase {
    fun execute(distanceClassifiedBodies: Observable<List<ClassifiedBody>>) = distanceClassifiedBodies.map { distanceClassified ->
        BodyPositionUpdate(state = when(distanceClassified[0].value) {
            1 -> BodyPositionState.TOO_CLOSE
            2 -> BodyPositionState.SLIGHTLY_CLOSE
            3 -> BodyPositionState.CORRECT_DIST
            4 -> BodyPositionState.SLIGHTLY_FAR
            5 -> BodyPositionState.TOO_FAR
            else -> BodyPositionState.UNKNOWN
        })
    }
}

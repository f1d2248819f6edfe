/*
 * A thin suspend wrapper over SharedKccApi, without caching, that fetches body positioning
 * detectors keyed by detector type and a decision classifier for an exercise.
 */
package com.dorbeno.kcc.data.repository

import com.dorbeno.shared.kcc.SharedKccApi
import com.dorbeno.shared.kcc.domain.model.exercise.BodyPositioningDetectorModel
import com.dorbeno.shared.kcc.domain.model.exercise.DetectorType

class DetectorRepository(private val kccApi: SharedKccApi) {
    /**
     * A null versionNumber is passed to the API as is.
     */
    suspend fun getDetectors(
        id: Long,
        language: String,
        versionNumber: Long?
    ): Map<DetectorType, BodyPositioningDetectorModel> =
        kccApi.getBodyPositioningDetectors(id, language, versionNumber)

    suspend fun getExerciseSegments(exerciseId: String) = kccApi.getDecisionClassifier(exerciseId)
}

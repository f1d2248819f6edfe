package com.dorbeno.shared.kcc.domain.usecase

import com.dorbeno.shared.kcc.data.repository.CommonModelsRepository
import com.dorbeno.shared.kcc.data.repository.ExerciseRepository
import com.dorbeno.shared.kcc.domain.model.exercise.BodyPositioningDetectorModel
import com.dorbeno.shared.kcc.domain.model.exercise.DetectorType

class LoadBodyPositioningDetectorsUseCase(
    private val exerciseRepository: ExerciseRepository = ExerciseRepository(),
    private val repository: CommonModelsRepository = CommonModelsRepository(),
) {

    suspend fun execute(
        params: Params,
    ): Map<DetectorType, BodyPositioningDetectorModel> {
        val exerciseDetails = exerciseRepository.getExerciseDetails(
            id = params.id,
            language = params.language,
            version = params.version,
        )

        // associateBy keeps only the last detector for each key, so the map holds at most two
        // entries: the one matching distanceDetector and the last other detector.
        val detectors = repository.getCommonModels().detectors

        // The detector referenced by the selected exercise version is the distance detector
        val allDetectors = detectors.associateBy(
            { detector ->
                if (exerciseDetails.selectedExerciseVersion.distanceDetector?.let {
                        // A null distanceDetector makes every detector an orientation detector,
                        // leaving no distance entry.
                        it.id == detector.id
                    } == true) {
                    DetectorType.DISTANCE_DETECTOR
                } else {
                    DetectorType.ORIENTATION_DETECTOR
                }
            },
            { it },
        )
        return allDetectors
    }

    data class Params(
        val id: Long,
        val language: String,
        val version: Long?,
    )

}

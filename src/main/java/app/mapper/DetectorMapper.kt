/*
 * Maps a RemoteDetector to a Detector, converting its events through DetectorEventMapper and its
 * models through the injected ExerciseDetectorModelMapper.
 */
package app.mapper

import com.dorbeno.shared.kcc.domain.model.exercise.Detector
import com.dorbeno.shared.kcc.remote.model.RemoteDetector

/**
 * Mapper class for transforming RemoteDetector to Detector.
 */
class DetectorMapper(
    private val exerciseDetectorModelMapper: ExerciseDetectorModelMapper
) {
    constructor() : this(
        exerciseDetectorModelMapper = ExerciseDetectorModelMapper()
    )

    /**
     * Missing events become an empty list. Models are mapped without a null guard, so a model
     * lacking detectorId makes this call throw too.
     */
    fun map(from: RemoteDetector): Detector {
        return Detector(
            id = from.id,
            name = from.name,
            landscape = from.landscape,
            events = from.events?.map { DetectorEventMapper.map(it) } ?: listOf(),
            models = from.models.map { exerciseDetectorModelMapper.map(it) }
        )
    }
}

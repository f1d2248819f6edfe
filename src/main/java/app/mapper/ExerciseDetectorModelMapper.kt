/*
 * Builds an ExerciseDetectorModel from the same RemoteDetectorModel type that
 * BodyPositioningDetectorModelMapper reads. It adds the name, URLs, detector id and a pose model
 * from PoseModelMapper.
 */
package app.mapper

import com.dorbeno.shared.kcc.domain.model.exercise.ExerciseDetectorModel
import com.dorbeno.shared.kcc.remote.model.RemoteDetectorModel

/**
 * Mapper class for transforming RemoteDetectorModel to ExerciseDetectorModel.
 */
class ExerciseDetectorModelMapper(private val mapper: PoseModelMapper) {
    constructor() : this(
        mapper = PoseModelMapper()
    )

    /**
     * A null weights URL, name or url becomes an empty string. A null detectorId throws
     * NullPointerException through !!.
     */
    fun map(from: RemoteDetectorModel): ExerciseDetectorModel {
        return ExerciseDetectorModel(
            id = from.id,
            androidModelWeightsUrl = from.androidModelWeightsUrl ?: "",
            name = from.name ?: "",
            url = from.url ?: "",
            detectorId = from.detectorId!!.toLong(),
            poseModel = mapper.toPoseModel(from.poseModel),
            countingModelURL = from.countingModelUrl
        )
    }
}

/*
 * Wraps the body-positioning models built from each RemoteDetectors entry into a CommonModels,
 * with one model per entry in the same order.
 */
package app.mapper

import com.dorbeno.shared.kcc.domain.model.exercise.CommonModels
import com.dorbeno.shared.kcc.remote.model.RemoteDetectors

/**
 * Mapper class for transforming RemoteDetectors to CommonModels.
 */
class DetectorsMapper(
    private val bodyPositioningDetectorModelMapper: BodyPositioningDetectorModelMapper
) {
    constructor() : this(
        bodyPositioningDetectorModelMapper = BodyPositioningDetectorModelMapper()
    )

    fun map(from: RemoteDetectors): CommonModels {
        return CommonModels(detectors = from.detectors.map { bodyPositioningDetectorModelMapper.map(it) })
    }
}

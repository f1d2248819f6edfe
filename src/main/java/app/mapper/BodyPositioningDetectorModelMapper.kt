/*
 * Reduces a RemoteDetectorModel to the id and Android weights URL that
 * BodyPositioningDetectorModel keeps.
 */
package app.mapper

import com.dorbeno.shared.kcc.domain.model.exercise.BodyPositioningDetectorModel
import com.dorbeno.shared.kcc.remote.model.RemoteDetectorModel

/**
 * Mapper class for transforming RemoteDetectorModel to BodyPositioningDetectorModel.
 */
class BodyPositioningDetectorModelMapper() {

    /**
     * A missing weights URL becomes an empty string, so the resulting URL is never null.
     */
    fun map(from: RemoteDetectorModel): BodyPositioningDetectorModel {
        return BodyPositioningDetectorModel(
            id = from.id,
            androidModelWeightsUrl = from.androidModelWeightsUrl ?: ""
        )
    }
}

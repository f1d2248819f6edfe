package app.mapper

import com.dorbeno.shared.kcc.domain.model.exercise.BodyPosDetectorId
import com.dorbeno.shared.kcc.remote.model.RemoteBodyDetector

/**
 * Mapper class for transforming RemoteBodyDetector to BodyPosDetectorId.
 */
class BodyPosDetectorMapper {

    /**
     * Null input, an exercise version without that detector, yields null.
     */
    fun map(from: RemoteBodyDetector?): BodyPosDetectorId? = from?.let { BodyPosDetectorId(it.id) }
}

/*
 * Copies a RemoteDetectorEvent's id, name, detector id, instructions, triggering settings and
 * static joint, coordinate and selector values into a DetectorEvent without conversion. As a
 * stateless object, it is called directly by DetectorMapper.
 */
package app.mapper

import com.dorbeno.shared.kcc.domain.model.exercise.DetectorEvent
import com.dorbeno.shared.kcc.remote.model.RemoteDetectorEvent

/**
 * Mapper class for transforming RemoteDetectorEvent to DetectorEvent.
 */
object DetectorEventMapper {

    fun map(from: RemoteDetectorEvent): DetectorEvent {
        return DetectorEvent(
            id = from.id,
            name = from.name,
            detectorId = from.detectorId,
            instructions = from.instructions,
            triggeringClass = from.triggeringClass,
            triggeringOnZero = from.triggeringOnZero,
            staticJointType = from.staticJointType,
            staticCoordinateType = from.staticCoordinateType,
            staticSelectorFunction = from.staticSelectorFunction
        )
    }

}

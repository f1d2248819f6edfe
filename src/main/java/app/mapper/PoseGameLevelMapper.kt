/*
 * Converts a remote pose game level into a WarmupLevel, resolving the joint name to a JointType
 * and mapping each target coordinate in order.
 */
package app.mapper

import com.dorbeno.shared.kcc.domain.model.body.Joint.JointType
import com.dorbeno.shared.kcc.remote.model.RemotePoseGameLevel
import warmup.WarmupLevel

class PoseGameLevelMapper(
    private val coordinatesMapper: CoordinatesMapper = CoordinatesMapper()
) {
    /**
     * JointType.valueOf throws on an unrecognised joint name, so one bad level fails the enclosing
     * game mapping.
     */
    fun toPoseGameLevel(from: RemotePoseGameLevel): WarmupLevel = WarmupLevel(
        jointType = JointType.valueOf(from.jointType),
        positions = from.targetCoordinates.map { coordinatesMapper.map(it) },
        name = from.name
    )
}

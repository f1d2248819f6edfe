/*
 * Maps one remote keypoint to a KeyPoint, resolving its own name, its opposite and every
 * connection name to JointType constants.
 */
package app.mapper

import com.dorbeno.shared.kcc.domain.model.body.Joint.JointType
import com.dorbeno.shared.kcc.remote.model.RemoteKeypoint
import keypoint.KeyPoint

class RemoteKeypointMapper {

    /**
     * Every name goes through JointType.valueOf, so any unknown string throws
     * IllegalArgumentException.
     */
    fun toKeypoint(from: RemoteKeypoint): KeyPoint = KeyPoint(
        id = from.id,
        name = JointType.valueOf(from.name),
        opposite = JointType.valueOf(from.opposite),
        connectionsTo = from.connectionsTo.map { JointType.valueOf(it) }
    )
}

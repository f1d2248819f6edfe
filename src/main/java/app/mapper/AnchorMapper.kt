/*
 * Builds a domain Anchor from a RemoteAnchor. It copies the coordinates and tolerances and
 * converts the joint type through JointTypeMapper.
 */
package app.mapper

import com.dorbeno.shared.kcc.domain.model.exercise.Anchor
import com.dorbeno.shared.kcc.remote.model.RemoteAnchor

/**
 * Mapper class for transforming RemoteAnchor to Anchor.
 */
class AnchorMapper(private val jointTypeMapper: JointTypeMapper) {

    constructor() : this(
        jointTypeMapper = JointTypeMapper()
    )

    /**
     * Throws NullPointerException when the joint type maps to null, so the result is never an
     * Anchor without a joint type.
     */
    fun map(from: RemoteAnchor): Anchor {
        return Anchor(
            x = from.x,
            y = from.y,
            jointType = jointTypeMapper.map(from.jointType) ?: throw NullPointerException("No JointType found"),
            toleranceX = from.toleranceX,
            toleranceY = from.toleranceY
        )
    }
}

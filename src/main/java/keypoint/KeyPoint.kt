package keypoint

import com.dorbeno.shared.kcc.domain.model.body.Joint.JointType

/**
 * A keypoint of a pose model's taxonomy: its joint, the mirrored joint and the joints it connects
 * to.
 */
data class KeyPoint(
    val id: Int,
    val name: JointType,
    val opposite: JointType,
    val connectionsTo: List<JointType>,
)

/*
 * Maps a remote keypoint taxonomy to the domain one, turning the center joint name into a
 * JointType and each keypoint through RemoteKeypointMapper.
 */
package app.mapper

import com.dorbeno.shared.kcc.domain.model.body.Joint.JointType
import com.dorbeno.shared.kcc.domain.model.exercise.KeypointTaxonomy
import com.dorbeno.shared.kcc.remote.model.RemoteKeypointTaxonomy

class KeypointTaxonomyMapper(
    private val remoteKeypointMapper: RemoteKeypointMapper = RemoteKeypointMapper()
) {
    /**
     * JointType.valueOf throws IllegalArgumentException unless centerJointType matches an enum
     * constant exactly, which fails the whole mapping.
     */
    fun toKeypointTaxonomy(from: RemoteKeypointTaxonomy): KeypointTaxonomy = KeypointTaxonomy(
        id = from.id,
        name = from.name,
        centerJointType = JointType.valueOf(from.centerJointType),
        keyPoints = from.keypoints.map { remoteKeypointMapper.toKeypoint(it) }
    )
}

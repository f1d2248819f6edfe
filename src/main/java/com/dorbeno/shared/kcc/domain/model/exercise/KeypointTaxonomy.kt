/*
 * Groups a named list of pose keypoints with the joint type taken as their center.
 */
package com.dorbeno.shared.kcc.domain.model.exercise

import com.dorbeno.shared.kcc.domain.model.body.Joint
import keypoint.KeyPoint

data class KeypointTaxonomy(
    val id: Int,
    val name: String,
    val centerJointType: Joint.JointType,
    val keyPoints: List<KeyPoint>
)

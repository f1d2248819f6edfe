/*
 * Metric defined by three joints, exposed as a three-item jointTypes list in constructor order.
 */
package body.metrics

import com.dorbeno.shared.kcc.domain.model.body.Joint.JointType

data class IncludedAngleMetric(
    val jointType1: JointType,
    val jointType2: JointType,
    val jointType3: JointType
) : JointMetric {

    /**
     * jointType2 is at index 1, between the two outer joints.
     */
    override val jointTypes: List<JointType> = listOf(jointType1, jointType2, jointType3)
}

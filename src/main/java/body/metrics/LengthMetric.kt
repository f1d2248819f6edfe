/*
 * Metric defined by two joints, exposed as a two-item jointTypes list in constructor order.
 */
package body.metrics

import com.dorbeno.shared.kcc.domain.model.body.Joint.JointType

data class LengthMetric(
    val jointType1: JointType,
    val jointType2: JointType
) : JointMetric {

    override val jointTypes: List<JointType> = listOf(jointType1, jointType2)
}

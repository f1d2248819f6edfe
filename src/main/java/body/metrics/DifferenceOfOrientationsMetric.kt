/*
 * Metric defined by four joints, exposed to JointMetric users as a four-item jointTypes list in
 * constructor order.
 */
package body.metrics

import com.dorbeno.shared.kcc.domain.model.body.Joint.JointType

data class DifferenceOfOrientationsMetric(
    val jointType1: JointType,
    val jointType2: JointType,
    val jointType3: JointType,
    val jointType4: JointType
) : JointMetric {

    /**
     * This list is built once per instance, and copy() rebuilds it from the new parameters.
     */
    override val jointTypes: List<JointType> = listOf(jointType1, jointType2, jointType3, jointType4)
}

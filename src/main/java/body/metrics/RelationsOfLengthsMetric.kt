/*
 * Metric defined by four joints, exposed to JointMetric users as a four-item jointTypes list.
 */
package body.metrics

import com.dorbeno.shared.kcc.domain.model.body.Joint.JointType

data class RelationsOfLengthsMetric(
    val jointType1: JointType,
    val jointType2: JointType,
    val jointType3: JointType,
    val jointType4: JointType
) : JointMetric {

    /**
     * The list keeps constructor order, so jointType1 is at index 0 and jointType4 is at index 3.
     */
    override val jointTypes: List<JointType> = listOf(jointType1, jointType2, jointType3, jointType4)
}

/*
 * Shared contract for metrics described by an ordered list of joint types.
 */
package body.metrics

import com.dorbeno.shared.kcc.domain.model.body.Joint.JointType

interface JointMetric {
    val jointTypes: List<JointType>
}

package metrics

import com.dorbeno.shared.kcc.domain.model.body.Joint.JointType

/**
 * Used by the counting model; it involves no joints.
 */
class CountingMetric : ZeroMetric {
    override val jointTypes: List<JointType> = emptyList()
}

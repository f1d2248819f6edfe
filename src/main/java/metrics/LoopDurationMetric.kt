package metrics

import com.dorbeno.shared.kcc.domain.model.body.Joint.JointType

/**
 * The duration of one loop of a looped exercise; it involves no joints.
 */
class LoopDurationMetric : DurationMetric {
    override val jointTypes: List<JointType> = emptyList()
}

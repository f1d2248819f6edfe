package body.metrics

import com.dorbeno.shared.kcc.domain.model.body.Joint.JointType
import metrics.ZeroMetric

/**
 * The metric of a correction that is never measured, such as Correction.PERFECT.
 */
class NoMetric : ZeroMetric {
    override val jointTypes: List<JointType> = emptyList()
}

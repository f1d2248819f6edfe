/*
 * Turns a remote metric description into a concrete JointMetric chosen by its className string.
 * All four joint type slots are mapped up front. Each branch then requires only the slots its
 * metric uses, so unused slots may be null. A missing required joint, an unknown class name or a
 * null input yields null rather than an exception.
 */
package app.mapper

import com.dorbeno.shared.kcc.remote.model.RemoteMetric
import metrics.CountingMetric
import body.metrics.DifferenceOfOrientationsMetric
import body.metrics.IncludedAngleMetric
import body.metrics.JointMetric
import body.metrics.LengthMetric
import metrics.LoopDurationMetric
import body.metrics.OrientationMetric
import body.metrics.RelationsOfLengthsMetric

class MetricMapper(
    private val jointTypeMapper: JointTypeMapper = JointTypeMapper()
) {
    /**
     * Example: className "IncludedAngleMetric" with jointType1 to jointType3 mapped and jointType4
     * null gives IncludedAngleMetric(j1, j2, j3). If jointType3 were null instead, the function
     * would return null.
     */
    fun toMetric(metric: RemoteMetric?): JointMetric? {
        if (metric == null) {
            return null
        }
        val jointType1 = jointTypeMapper.map(metric.jointType1)
        val jointType2 = jointTypeMapper.map(metric.jointType2)
        val jointType3 = jointTypeMapper.map(metric.jointType3)
        val jointType4 = jointTypeMapper.map(metric.jointType4)
        return when (metric.className) {
            "OrientationMetric" -> {
                // The elvis-return exits early on null and also smart-casts the value to non-null
                // for the constructor below. The same pattern is repeated in each branch.
                jointType1 ?: return null
                jointType2 ?: return null
                OrientationMetric(jointType1, jointType2)
            }

            "IncludedAngleMetric" -> {
                jointType1 ?: return null
                jointType2 ?: return null
                jointType3 ?: return null
                IncludedAngleMetric(jointType1, jointType2, jointType3)
            }

            "RelationsOfLengthsMetric" -> {
                jointType1 ?: return null
                jointType2 ?: return null
                jointType3 ?: return null
                jointType4 ?: return null
                RelationsOfLengthsMetric(jointType1, jointType2, jointType3, jointType4)
            }

            "DifferenceOfOrientationsMetric" -> {
                jointType1 ?: return null
                jointType2 ?: return null
                jointType3 ?: return null
                jointType4 ?: return null
                DifferenceOfOrientationsMetric(
                    jointType1,
                    jointType2,
                    jointType3,
                    jointType4
                )
            }

            "LengthMetric" -> {
                jointType1 ?: return null
                jointType2 ?: return null
                LengthMetric(jointType1, jointType2)
            }

            "CountingMetric" -> CountingMetric()

            "LoopDurationMetric" -> LoopDurationMetric()

            else -> null
        }
    }
}

package metrics

import body.metrics.JointMetric

/**
 * A metric measured over a series of bodies rather than on a single pose.
 */
interface DurationMetric : JointMetric

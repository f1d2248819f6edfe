package metrics

import body.metrics.JointMetric

/**
 * A metric that measures nothing on the body; its value is always 0.
 */
interface ZeroMetric : JointMetric

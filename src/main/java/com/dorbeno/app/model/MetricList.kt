/*
 * Wraps a read-only list of Metric readings as one value.
 */
package com.dorbeno.app.model

class MetricList(
    val metrics: List<Metric>
)

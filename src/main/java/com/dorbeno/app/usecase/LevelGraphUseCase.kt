package com.dorbeno.app.usecase

import com.dorbeno.app.model.Metric
import com.dorbeno.app.view.main.progress.LevelGraphView
import com.dorbeno.app.view.main.progress.LevelValue

/**
 * Interface that allows obtaining list of level values, depending on the metrics.
 */
interface LevelGraphUseCase {
    /**
     * Builds level graph values.
     * @param days Count of days for which graph is built.
     * @param metrics Input metrics list.
     * @param type Level type to build graph for.
     * @return List of level graph values.
     */
    fun buildLevelGraph(days: Int, metrics: List<Metric>, type: LevelGraphView.LevelType): List<LevelValue>

    /**
     * Loads metrics. When refresh is left out it is true, so a defaulted call always refreshes.
     * @param onMetricsLoaded Called when metrics are loaded, with null when they could not be.
     */
    fun loadMetrics(refresh: Boolean = true, onMetricsLoaded: (List<Metric>?) -> Unit)
}

/*
 * Builds the steps state from raw metrics. Only when the calculator yields exactly four top daily
 * counts does it return levels with the computed goal and a 30-unit level graph; otherwise it
 * returns a count state of 5000.
 */
package com.dorbeno.app.usecase.fitsteps

import com.dorbeno.app.model.Metric
import com.dorbeno.app.usecase.LevelGraphUseCase
import com.dorbeno.app.view.main.progress.LevelGraphView

class FitStepsProgressUseCase(
    private val fitStepsCalculatingStepsUseCase: StepsCalculator,
    private val metricUseCase: LevelGraphUseCase,
) : StepsStateFactory {
    override fun createState(stepMetrics: List<Metric>): FitStepsResult {

        val stepsList = fitStepsCalculatingStepsUseCase.mapToValues(stepMetrics)
        var stepsCount: FitStepsResult
        if (stepsList.size == 4)
            stepsCount = FitStepsLevels(
                fitStepsCalculatingStepsUseCase.calculateTotal(stepsList),
                metricUseCase.buildLevelGraph(30, stepMetrics, LevelGraphView.LevelType.STEP_COUNT)
            )
        else {
            // With fewer than four qualifying days, the state carries a fixed 5000 instead of a
            // median.
            stepsCount = FitStepsCountState(5000)
        }

        return stepsCount
    }
}

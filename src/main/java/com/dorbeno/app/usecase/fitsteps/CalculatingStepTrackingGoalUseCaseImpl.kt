/*
 * Builds the step goal screen state from the last 30 days of Google Fit steps. Without fit
 * permission, or when the read fails, the callback gets FitStepsIdleState. Otherwise
 * StepsCalculator turns the read metrics into values and totals them into the computed goal, which
 * goes out with a level graph in one StepGoalResult.
 */
package com.dorbeno.app.usecase.fitsteps

import com.dorbeno.app.manager.repository.GoogleFitStepsRepository
import com.dorbeno.app.usecase.LevelGraphUseCase
import com.dorbeno.app.usecase.UserProvider
import com.dorbeno.app.utils.AppLogger
import com.dorbeno.app.view.main.progress.LevelGraphView

class CalculatingStepTrackingGoalUseCaseImpl(
    private val getUserUseCase: UserProvider,
    private val metricUseCase: LevelGraphUseCase,
    private val fitStepsCalculatingStepsUseCase: StepsCalculator,
    private val googleFitRepository: GoogleFitStepsRepository
) : FitStepsStateObserver {

    override fun observeStepsState(callback: (FitStepsCompanion) -> Unit) {
        // A missing stored goal counts as 0, so any positive computed goal sets `goalReached`.
        val stepTrackingGoal = getUserUseCase.user.state.stepTrackingGoal ?: 0

        // Checked first, so no read is started without permission.
        if (!googleFitRepository.hasFitPermission()) {
            callback(FitStepsIdleState)
            return
        }

        googleFitRepository.readStepsForDays(DAYS_PERIOD) { result ->
            result.exceptionOrNull()?.let { exception ->
                callback(FitStepsIdleState)
                AppLogger.logException(exception)
                // Leaves the read callback after reporting idle, so getOrThrow below runs only on
                // success and cannot throw.
                return@readStepsForDays
            }
            val fitMetrics = result.getOrThrow()

            val stepsDataValues = fitStepsCalculatingStepsUseCase.mapToValues(fitMetrics)
            val goal = fitStepsCalculatingStepsUseCase.calculateTotal(stepsDataValues)
            // `suggestedGoal` adds 500 to the computed goal, e.g. goal 6000 gives 6500.
            // `goalReached` uses the goal captured before the read. `currentGoal` re-reads the user
            // when the callback runs.
            callback(
                StepGoalResult(
                    levels = metricUseCase.buildLevelGraph(
                        DAYS_PERIOD,
                        fitMetrics,
                        LevelGraphView.LevelType.STEP_COUNT
                    ),
                    suggestedGoal = goal + 500,
                    currentGoal = getUserUseCase.user.state.stepTrackingGoal ?: 0,
                    achievedSteps = goal,
                    goalReached = goal > stepTrackingGoal
                ))
        }
    }

    private companion object {
        /**
         * Used both for the read window and for the level graph, so both cover the same days.
         */
        const val DAYS_PERIOD = 30
    }
}

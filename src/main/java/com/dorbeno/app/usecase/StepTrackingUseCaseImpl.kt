/*
 * Provides step metrics from a Google Fit repository. Availability needs both the Fit permission
 * and a logged-in user. The count is the user's step-tracking goal, and loading reads step data
 * for the requested number of days.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.manager.UserPreferences
import com.dorbeno.app.manager.repository.EnvironmentRepository
import com.dorbeno.app.manager.repository.GoogleFitStepsRepository
import com.dorbeno.app.model.Metric
import com.dorbeno.app.utils.AppLogger

class StepTrackingUseCaseImpl(
    private val getUserUseCase: UserProvider,
    private val googleFitRepository: GoogleFitStepsRepository,
    private val sharedPreferencesRepository: UserPreferences,
    private val environmentRepository: EnvironmentRepository
): MetricsUseCase {

    override fun isAvailable() = googleFitRepository.hasFitPermission()
            && sharedPreferencesRepository.isLoggedIn()

    override fun getCount() = getUserUseCase.user.state.stepTrackingGoal

    /**
     * Returns the environment's isCopdDisease flag as it stands.
     */
    override fun isLoaded() = environmentRepository.isCopdDisease

    override fun loadMetricsForDays(days: Int, callback: (List<Metric>) -> Unit) =
        googleFitRepository.readStepsForDays(days) {
            // On failure the error is logged and the callback is never called, so the caller
            // receives neither a list nor an error.
            it.getOrElse {
                AppLogger.log("User denied Google Fit access. Expected exception: $it")
                return@readStepsForDays
            }.run(callback)
        }
}

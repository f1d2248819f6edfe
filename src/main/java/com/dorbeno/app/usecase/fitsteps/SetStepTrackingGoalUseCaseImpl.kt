/*
 * Reads fit steps from the oldest week the user still owes step data for up to today. It then
 * submits them with the requested goal through StepGoalSetter and reports the outcome as a
 * boolean.
 */
package com.dorbeno.app.usecase.fitsteps

import com.dorbeno.app.manager.UserPreferences
import com.dorbeno.app.manager.repository.GoogleFitStepsRepository
import com.dorbeno.app.usecase.UserProvider

import java.time.LocalDate

class SetStepTrackingGoalUseCaseImpl(
    private val fitStepsSetGoalUseCase: StepGoalSetter,
    private val getUserUseCase: UserProvider,
    private val googleFitRepository: GoogleFitStepsRepository,
    private val sharedPreferencesRepository: UserPreferences
) : StepsGoalObserver {

    override fun requestGoalUpdate(increaseSteps: Int, callback: (Boolean) -> Unit) {
        val oldestMetricStartDate = getUserUseCase.user.state.needsStepData
            ?.minByOrNull { it.startsAt }
            ?.startsAt

        // A missing or empty needsStepData list reports false without reading any steps.
        oldestMetricStartDate ?: run {
            callback(false)
            return
        }

        val date = oldestMetricStartDate.toLocalDate()
        val today = LocalDate.now()

        // A failed read reports false, and the setter is not called.
        googleFitRepository.readStepsBetweenDates(date, today) { result ->
            result.exceptionOrNull()?.let {
                callback(false)
                return@readStepsBetweenDates
            }

            val fitMetrics = result.getOrThrow()

            // increaseSteps is passed as the new goal. On success, reminders are enabled here as
            // well.
            fitStepsSetGoalUseCase.setStepTrackingGoal(increaseSteps, fitMetrics, callback = {
                if (it) sharedPreferencesRepository.isRemindersEnabled = true
                callback(it)
            })
        }
    }
}

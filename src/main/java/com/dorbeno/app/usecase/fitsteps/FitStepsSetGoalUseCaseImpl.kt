/*
 * Posts a new step goal together with weekly step averages taken from the given fit metrics.
 * buildWeeklyStepData groups the metrics into finished weeks, and setStepTrackingGoal sends them
 * with the goal through postSteps. On success, reminders are enabled and the caller gets true. The
 * returned user is then logged in again, and the login result goes to the optional activity
 * handler.
 */
package com.dorbeno.app.usecase.fitsteps

import com.dorbeno.app.manager.UserPreferences
import com.dorbeno.app.manager.UserSessionManager
import com.dorbeno.app.manager.UserUpdateResult
import com.dorbeno.app.manager.api.KaiaApiService
import com.dorbeno.app.model.Metric
import com.dorbeno.app.model.StepDataItem
import com.dorbeno.app.model.StepsModel
import com.dorbeno.app.utils.ManagerInjectable

import java.time.DayOfWeek
import java.time.LocalDateTime
import java.time.temporal.TemporalAdjusters

import kotlin.math.roundToInt

class FitStepsSetGoalUseCaseImpl(
    private val userUpdateUseCase: UserSessionManager,
    private val apiRepository: KaiaApiService,
    private val sharedPreferencesRepository: UserPreferences
) : StepGoalSetter {
    // Groups metrics into finished Sunday-bounded weeks and averages the steps per recorded day.
    private fun buildWeeklyStepData(
        fitStepMetrics: List<Metric>
    ): List<StepDataItem> {
        // Keeps insertion order, and the metrics arrive newest first, so the weeks come out newest
        // first.
        val stepDataMap = LinkedHashMap<LocalDateTime, WeeklyStepAccumulator>()
        fitStepMetrics
            .sortedWith(CreatedAtComparator())
            .forEach { metric ->
                val date = metric.createdAt?.toLocalDate() ?: return@forEach
                // Takes the next Sunday strictly after the date, minus one nanosecond, so a
                // Wednesday and a Sunday both map to the following Saturday at 23:59:59.999999999.
                val endWeek =
                    date.with(TemporalAdjusters.next(DayOfWeek.SUNDAY)).atStartOfDay().minusNanos(1)
                // Skips the week still in progress and any future dates.
                if (endWeek.isAfter(LocalDateTime.now())) return@forEach
                // The Sunday before that Saturday, at midnight, so each week spans Sunday to
                // Saturday.
                val startWeek = endWeek.toLocalDate()
                    .with(TemporalAdjusters.previous(DayOfWeek.SUNDAY))
                    .atStartOfDay()

                val currentWeekStepData =
                    stepDataMap.getOrPut(endWeek) {
                        WeeklyStepAccumulator(
                            startWeek = startWeek,
                            endWeek = endWeek,
                            stepCount = 0,
                            daysCount = 0
                        )
                    }

                currentWeekStepData.stepCount += metric.stepCountValue ?: 0
                // Each metric counts as one day, so daysCount is at least 1 and the division below
                // never divides by zero.
                currentWeekStepData.daysCount += 1
            }
        return stepDataMap.map { entry ->
            StepDataItem(
                startsAt = entry.value.startWeek,
                endsAt = entry.value.endWeek,
                avgStepsAchieved = (entry.value.stepCount.toFloat() / entry.value.daysCount).roundToInt()
            )
        }
    }

    override fun setStepTrackingGoal(
        goal: Int,
        fitStepMetrics: List<Metric>,
        customActivityHandler: ManagerInjectable?,
        callback: (Boolean) -> Unit
    ) {
        val stepsModel = StepsModel(
            newGoal = goal,
            stepData = buildWeeklyStepData(fitStepMetrics)
        )

        // The callback's last expression returns the success flag to postSteps.
        apiRepository.postSteps(stepsModel,
            callback = {
                if (it.networkState.isSuccessful()) {
                    sharedPreferencesRepository.isRemindersEnabled = true
                }
                callback(it.networkState.isSuccessful())
                it.networkState.isSuccessful()
            },
            successCallback = {
                val user = it.user
                userUpdateUseCase.login(
                    user,
                    customActivityHandler != null
                ) { userUpdateResult: UserUpdateResult ->
                    customActivityHandler?.injectManager(userUpdateResult)
                }
            })
    }

    private class CreatedAtComparator : Comparator<Metric> {
        override fun compare(a: Metric, b: Metric): Int {
            // The arguments are swapped, so sorting is newest first. compareValues puts a null
            // createdAt last, and such metrics are skipped anyway.
            return compareValues(b.createdAt, a.createdAt)
        }
    }

    private class WeeklyStepAccumulator(
        val startWeek: LocalDateTime,
        val endWeek: LocalDateTime,
        var stepCount: Int,
        var daysCount: Int
    )
}

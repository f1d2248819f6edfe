/*
 * Supplies the progress screen with month calendar data and a 30-day step summary by combining
 * activity history, user state and several use cases. loadMonthData fetches the full daily
 * activity history and passes it to updateMonthData. That method summarizes the month, reads the
 * user's creation date and active days, and counts the current completion streak. loadSummary
 * loads 30 days of metrics and turns them into a step graph, a step total and the user's step
 * goal. Results are delivered only through the passed callbacks.
 */
package com.dorbeno.app.view.main.progress

import com.dorbeno.app.manager.repository.DailyActivityRepository
import com.dorbeno.app.model.DailyActivityHistory
import com.dorbeno.app.usecase.ActivityHistorySummaryUseCase
import com.dorbeno.app.usecase.CardOffersUseCase
import com.dorbeno.app.usecase.LevelGraphUseCase
import com.dorbeno.app.usecase.MetricsUseCase
import com.dorbeno.app.usecase.UserProvider
import com.dorbeno.app.usecase.fitsteps.StepsCalculator
import com.dorbeno.app.utils.toLocalDate
import java.time.LocalDate
import java.time.YearMonth

class ProgressUseCaseImpl(
    private val activityCalendarUseCase: ActivityHistorySummaryUseCase,
    private val getUserUseCase: UserProvider,
    private val getCardOffersUseCase: CardOffersUseCase,
    private val dailyActivityRepository: DailyActivityRepository,
    private val stepTrackingUseCase: MetricsUseCase,
    private val metricUseCase: LevelGraphUseCase,
    private val fitStepsCalculatingStepsUseCase: StepsCalculator
) : ProgressDataSource {

    override fun loadMonthData(yearMonth: YearMonth, callback: (MonthCalendarData?) -> Unit) {
        dailyActivityRepository.getFullDailyActivityHistory {
            when (it) {
                // A null history is forwarded as null, so the caller gets no calendar; an empty
                // list still goes through updateMonthData.
                null -> callback(null)
                else -> updateMonthData(yearMonth, it, callback)
            }
        }
    }

    override fun loadSummary(callback: (LevelGraphData) -> Unit) {
        // The same metric list feeds both the 30-day step graph and the summed step total, so
        // graph and counter cover the same days.
        stepTrackingUseCase.loadMetricsForDays(30) { metricDataList ->
            val stepTrackingValues = metricUseCase.buildLevelGraph(
                30, metricDataList, LevelGraphView.LevelType.STEP_COUNT
            )

            val stepCounter =
                fitStepsCalculatingStepsUseCase.calculateTotal(fitStepsCalculatingStepsUseCase.mapToValues(metricDataList))

            // A missing step goal is reported as 0.
            val progressData = LevelGraphData(stepTrackingValues, stepCounter, getUserUseCase.user.state.stepTrackingGoal ?: 0)
            callback(progressData)
        }
    }

    override fun updateMonthData(
        yearMonth: YearMonth,
        activeHistory: List<DailyActivityHistory>,
        callback: (MonthCalendarData?) -> Unit
    ) {
        // The last argument is true when the card offers are null or empty.
        val summaryDataList = activityCalendarUseCase.summarizeMonth(
            yearMonth,
            activeHistory,
            getCardOffersUseCase.cards.isNullOrEmpty()
        )
        val userCreatedAt = getUserUseCase.user.createdAt.toLocalDate()
        val activeDays = getUserUseCase.user.state.activeDays
        val consecutiveDays = countConsecutiveCompletedDays(activeHistory)
        callback(
            MonthCalendarData(
                yearMonth, summaryDataList, userCreatedAt, LocalDate.now(), activeDays, consecutiveDays
            )
        )
    }

    /**
     * Counts the run of consecutive days with at least one completed card that ends today or
     * yesterday. Days with cardCompletionCount 0 or dated after today are dropped, and the rest
     * are sorted newest first. Example: today is the 10th and completed days are 10, 9, 8 and 6;
     * nextConsecutive starts at 11, and 10, 9 and 8 each match, giving 3. If the newest day were
     * the 8th, nextConsecutive would be null and the result 0.
     */
    fun countConsecutiveCompletedDays(activeHistory: List<DailyActivityHistory>): Int {
        var consecutiveDays = 0
        val sortedClosedDays = activeHistory
            .filter { it.cardCompletionCount > 0 && !it.relevantDate.toLocalDate().isAfter(LocalDate.now()) }
            .sortedWith(RelevantDateComparator())
            .map { it.relevantDate.toLocalDate() }

        // a streak only counts if its latest day is today or yesterday
        var nextConsecutive = sortedClosedDays.firstOrNull()?.takeIf {
                it == LocalDate.now() || it == LocalDate.now().minusDays(1)
            }?.plusDays(1)

        sortedClosedDays.forEach {
            // Each match moves nextConsecutive back one day. A repeated date fails the check and
            // is counted once. After a gap nextConsecutive stops moving, so no older day can match
            // again.
            if (nextConsecutive == it.plusDays(1)) {
                nextConsecutive = it
                consecutiveDays++
            }
        }
        return consecutiveDays
    }

    /**
     * Sorts newest relevantDate first by swapping the arguments to compareValues; a null entry or
     * date compares as smallest and so lands last.
     */
    class RelevantDateComparator : Comparator<DailyActivityHistory?> {
        override fun compare(a: DailyActivityHistory?, b: DailyActivityHistory?): Int =
            compareValues(b?.relevantDate, a?.relevantDate)
    }
}

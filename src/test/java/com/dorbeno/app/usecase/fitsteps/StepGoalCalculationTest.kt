/*
 * Checks FitStepsCalculator. mapToValues keeps the four highest step counts of the last week in
 * descending order. calculateTotal takes their median, rounds it to hundreds and keeps it between
 * 1000 and 20000.
 */
package com.dorbeno.app.usecase.fitsteps

import com.dorbeno.app.model.Metric
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDateTime

class StepGoalCalculationTest {

    private val calculator = FitStepsCalculator()

    private fun steps(count: Int?, daysAgo: Long) =
        Metric(0, 0, count, LocalDateTime.now().minusDays(daysAgo))

    @Test
    fun goalIsTheMedianOfTheFourMostActiveDaysOfTheLastWeek() {
        val metrics = listOf(
            steps(4200, 1), steps(8000, 2), steps(3000, 3), steps(6300, 4),
            steps(5100, 5), steps(0, 6), steps(null, 0), steps(15000, 9)
        )
        // The null count from today and the 15000 from nine days ago are left out; of the rest,
        // the top four remain.
        val mostActive = calculator.mapToValues(metrics)
        assertEquals(listOf(8000, 6300, 5100, 4200), mostActive)
        // (6300 + 5100) / 2 = 5700
        assertEquals(5700, calculator.calculateTotal(mostActive))
    }

    @Test
    fun goalIsRoundedToHundredsAndKeptBetween1000And20000() {
        // 5650 rounds up to 5700.
        assertEquals(5700, calculator.calculateTotal(listOf(5650)))
        // An empty list gives the 1000 floor.
        assertEquals(1000, calculator.calculateTotal(emptyList()))
        assertEquals(20000, calculator.calculateTotal(listOf(31000)))
    }
}

/*
 * Turns step metrics into a daily step target. mapToValues keeps the positive counts from the last
 * seven days, sorts them highest first and keeps at most four. calculateTotal takes their median,
 * rounds it to the nearest hundred and clamps it.
 */
package com.dorbeno.app.usecase.fitsteps

import com.dorbeno.app.model.Metric
import java.time.LocalDate
import kotlin.math.roundToInt

class FitStepsCalculator : StepsCalculator {
    // Median rounded to the nearest hundred, kept between 1000 and 20000
    override fun calculateTotal(mostActiveDays: List<Int>): Int {
        // For counts 7120 and 6840 the median is 6980, giving 69.8, which rounds to 70 and then to
        // 7000.
        return (median(mostActiveDays) / 100).roundToInt()
            .times(100)
            .let { if (it < 1000) 1000 else if (it > 20000) 20000 else it }
    }

    /**
     * Picks the middle elements by index without sorting, so the list must already be ordered, as
     * mapToValues returns it; an empty list gives 0.0.
     */
    fun median(list: List<Int>): Double =
        if (list.isEmpty()) 0.0
        else if (list.size % 2 == 0) {
            (list[list.size / 2].toDouble() + list[list.size / 2 - 1].toDouble()) / 2
        } else list[list.size / 2].toDouble()


    // Step counts of the four most active days within the last week
    override fun mapToValues(stepMetrics: List<Metric>): List<Int> =
        stepMetrics
            .filter {
                it.createdAt?.toLocalDate()?.isAfter(
                    LocalDate.now().minusDays(7)
                ) == true && (it.stepCountValue ?: 0) > 0
            }
            .sortedWith(StepCountComparator())
            .take(4)
            .mapNotNull { it.stepCountValue }


    class StepCountComparator : Comparator<Metric> {
        override fun compare(
            a: Metric,
            b: Metric
        ) =
            compareValues(b.stepCountValue, a.stepCountValue)
    }

    companion object
}

package com.dorbeno.app.utils

/**
 * Tracks the events of the therapy week.
 */
interface EventsUseCase {
    /**
     * Reports which of the weekly goal texts was picked, as index out of count.
     */
    fun trackWeeklyGoalText(index: Int, count: Int)
}

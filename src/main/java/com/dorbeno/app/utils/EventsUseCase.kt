package com.dorbeno.app.utils

/**
 * Tracks the events of the therapy week.
 */
interface EventsUseCase {
    /**
     * Reports which of the weekly goal texts was picked, as index out of count.
     */
    fun trackWeeklyGoalText(index: Int, count: Int)

    /**
     * Logs an event with the action taken or the place it came from.
     */
    fun logEvent(name: String, action: String? = null, source: String? = null)
}

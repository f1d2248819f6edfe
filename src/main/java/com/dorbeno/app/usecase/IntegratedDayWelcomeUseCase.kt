package com.dorbeno.app.usecase

import com.dorbeno.app.model.DayOne

/**
 * Use case of the day-one welcome screen.
 */
interface IntegratedDayWelcomeUseCase {
    /**
     * Loads the day-one content; the callback gets null when it could not be loaded.
     */
    fun fetchDayOne(callback: (DayOne?) -> Unit)

    /**
     * Logs the welcome event; true when the user put the check-up off.
     */
    fun onStart(didPressDoThisLater: Boolean)

    fun getMessage(): String

    /**
     * Marks the welcome as seen.
     */
    fun completeDayOne()
}

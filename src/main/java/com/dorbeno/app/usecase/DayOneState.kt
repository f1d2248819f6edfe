package com.dorbeno.app.usecase

/**
 * Whether the user has completed a checkup, the condition for Day One.
 */
sealed class DayOneState

object DayOneStateComplete : DayOneState()

object DayOneStateIncomplete : DayOneState()

class DayOneStateError(val message: String) : DayOneState()

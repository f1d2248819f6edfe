package com.dorbeno.app.view.dialogs

import java.time.OffsetDateTime

/**
 * A picked reminder time and the first name the reminder notification greets.
 */
data class ScheduledReminder(val time: OffsetDateTime, val userName: String)

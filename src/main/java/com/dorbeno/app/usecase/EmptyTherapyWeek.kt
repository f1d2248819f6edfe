package com.dorbeno.app.usecase

import com.dorbeno.app.view.main.therapyweek.TherapyWeekItem

/**
 * The week could not be loaded; items holds the row that offers a reload.
 */
class EmptyTherapyWeek(items: List<TherapyWeekItem>) : DayData(items)

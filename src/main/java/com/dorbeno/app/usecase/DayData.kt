package com.dorbeno.app.usecase

import com.dorbeno.app.view.main.therapyweek.TherapyWeekItem

/**
 * What a load of the therapy week gives: the rows to show.
 */
sealed class DayData(val items: List<TherapyWeekItem>)

package com.dorbeno.app.usecase

import com.dorbeno.app.view.main.therapyweek.DayStatus
import com.dorbeno.app.view.main.therapyweek.TherapyWeekItem

/**
 * The loaded week. showCardOffers is true once the week's goal is at reach.
 */
class LoadedTherapyWeek(
    items: List<TherapyWeekItem>,
    val dayStatus: DayStatus,
    val showCardOffers: Boolean
) : DayData(items) {
    val isCompleted: Boolean
        get() = showCardOffers
}

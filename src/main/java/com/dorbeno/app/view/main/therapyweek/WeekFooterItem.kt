package com.dorbeno.app.view.main.therapyweek

import com.dorbeno.app.utils.DiffItem

/**
 * Shown under the days once the week's goal is reached and its checkup is done or skipped.
 */
object WeekFooterItem : TherapyWeekItem() {
    override fun isSameContent(other: DiffItem): Boolean = other === this
}

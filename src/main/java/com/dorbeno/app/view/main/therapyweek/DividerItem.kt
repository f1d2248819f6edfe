package com.dorbeno.app.view.main.therapyweek

import com.dorbeno.app.utils.DiffItem

/**
 * Line between the days and the footer.
 */
object DividerItem : TherapyWeekItem() {
    override fun isSameContent(other: DiffItem): Boolean = other === this
}

package com.dorbeno.app.view.main.therapyweek

import com.dorbeno.app.utils.DiffItem

/**
 * The only row when the week could not be loaded; it offers a reload.
 */
object EmptyWeekItem : TherapyWeekItem() {
    override fun isSameContent(other: DiffItem): Boolean = other === this
}

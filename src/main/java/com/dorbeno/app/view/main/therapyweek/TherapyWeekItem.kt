package com.dorbeno.app.view.main.therapyweek

import com.dorbeno.app.utils.DiffItem

/**
 * A row of the therapy week list. Rows of the same class are the same row unless a subclass says
 * otherwise; isSameContent decides whether the row is drawn again.
 */
abstract class TherapyWeekItem : DiffItem {

    abstract fun isSameContent(other: DiffItem): Boolean

    override fun isTheSame(other: DiffItem): Boolean = other.javaClass == javaClass

    override fun isContentTheSame(other: DiffItem): Boolean = isSameContent(other)
}
